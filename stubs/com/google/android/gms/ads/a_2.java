package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (ads are not served here): c() is onAdClosed, never
 * called.
 */
public abstract class a_2 {
    public void c() {
    }
}
