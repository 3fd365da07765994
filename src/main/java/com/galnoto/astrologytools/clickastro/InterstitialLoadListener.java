package com.galnoto.astrologytools.clickastro;

final class InterstitialLoadListener extends com.google.android.gms.ads.a_2 {
    final HoroscopeView view;

    InterstitialLoadListener(HoroscopeView view) {
        this.view = view;
    }

    @Override
    public final void c() {
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.e().a();
        this.view.googleInterstitial.a(adRequest);
        
        // The view's follow-up runs unless the ad state is 2.
        if (this.view.googleAdState != 2) {
            HoroscopeView.showSecondInterstitial(this.view);
        }
    }
}
