/*
 * Int constants 1 and 2 for an orientation mode, collected in VALUES; the class is final and its
 * constructor protected, so only the class itself can create an instance.
 */
package com.inmobi.ads;

public final class OrientationMode {
    public static final int FIRST;
    public static final int SECOND;
    private static final int[] VALUES;

    static {
        FIRST = 1;
        SECOND = 2;
        VALUES = new int[]{FIRST, SECOND};
    }

    protected OrientationMode() {
    }
}
