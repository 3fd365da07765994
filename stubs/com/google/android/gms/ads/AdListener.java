package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (ads are not served here): onAdClosed() is never
 * called.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
