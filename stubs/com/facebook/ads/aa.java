package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener: r_() is the dismissal.
 */
public interface aa extends h {
    void r_();
}
