// Stand-in for the missing WidthType of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class WidthType {
    static final int FIRST = 1;
}
