// Stand-in for the missing AdViewState of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AdViewState {
    static final int FIRST_STATE = 1;
    static final int SECOND_STATE = 2;
    static final int THIRD_STATE = 3;
    static final int FOURTH_STATE = 4;

    static int[] values() {
        return new int[]{FIRST_STATE, SECOND_STATE, THIRD_STATE, FOURTH_STATE};
    }
}
