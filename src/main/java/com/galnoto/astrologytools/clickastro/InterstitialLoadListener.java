/*
 * When a Google interstitial closes, requests a fresh ad into googleInterstitial so one is ready
 * next time, then calls HoroscopeView.showSecondInterstitial unless googleAdState is 2.
 */
package com.galnoto.astrologytools.clickastro;

final class InterstitialLoadListener extends com.google.android.gms.ads.AdListener {
    final HoroscopeView view;

    InterstitialLoadListener(HoroscopeView view) {
        this.view = view;
    }

    @Override
    public final void onAdClosed() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        this.view.googleInterstitial.loadAd(adRequest);
        
        if (this.view.googleAdState != 2) {
            HoroscopeView.showSecondInterstitial(this.view);
        }
    }
}
