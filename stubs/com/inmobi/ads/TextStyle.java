// Stand-in for the missing TextStyle of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

enum TextStyle {
    TEXT_STYLE_BOLD,
    TEXT_STYLE_ITALICISED,
    TEXT_STYLE_STRIKE_THRU,
    TEXT_STYLE_UNDERLINE
}
