// Stand-in for the missing PaddingType of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class PaddingType {
    static final int FIRST = 1;
}
