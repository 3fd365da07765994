// Stand-in for the missing AlignmentType of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AlignmentType {
    static final int FIRST = 1;
    static final int SECOND = 2;
    static final int THIRD = 3;

    static int[] values() {
        return new int[]{FIRST, SECOND, THIRD};
    }
}
