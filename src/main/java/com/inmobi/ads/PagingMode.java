/*
 * Int constants 1 and 2 for a paging mode; AssetNode uses FIRST as the default gravity.
 */
package com.inmobi.ads;

public final class PagingMode {
    public static final int FIRST;
    public static final int SECOND;
    private static final int[] VALUES;

    static {
        FIRST = 1;
        SECOND = 2;
        VALUES = new int[]{FIRST, SECOND};
    }

    protected PagingMode() {
    }
}
