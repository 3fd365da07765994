package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize: BANNER_HEIGHT_50 is the 50 dp banner.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
