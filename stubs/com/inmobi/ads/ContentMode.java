// Stand-in for the missing ContentMode of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class ContentMode {
    static final ContentMode CONTENT_MODE_FILL = new ContentMode();
    static final int FIRST = 1;
    static final int SECOND = 2;

    static int[] values() {
        return new int[]{FIRST, SECOND};
    }
}
