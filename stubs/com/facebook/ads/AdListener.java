package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener: onError(AdError) error (the library's also
 * takes the Ad first; the app's listeners take only the error), onAdLoaded(Ad) loaded,
 * onAdClicked(Ad) clicked. The stand-in ads never call it.
 */
public interface AdListener {
    void onError(AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
