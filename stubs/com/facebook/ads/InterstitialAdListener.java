package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener: onInterstitialDismissed() is
 * the dismissal (the library's takes the Ad; the app's listener takes none).
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed();
}
