package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: it never loads, so isLoaded() is false and
 * show() does nothing.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped, and loadAd never checks that it was set, whereas the library throws.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
