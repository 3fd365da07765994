package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize: c is the 50 dp banner.
 */
public final class AdSize {
    public static final AdSize c = new AdSize();

    private AdSize() {
    }
}
