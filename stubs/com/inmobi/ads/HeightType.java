// Stand-in for the missing HeightType of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class HeightType {
    static final int SECOND = 2;
}
