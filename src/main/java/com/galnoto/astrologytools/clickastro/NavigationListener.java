/*
 * Reacts to panel expansions in HoroscopeView by showing its Facebook interstitial, using the
 * view's interstitialCount field as a shared count of shows; collapsing does nothing.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

import com.avision.components.OnExpandListener;

final class NavigationListener implements OnExpandListener {
    final HoroscopeView horoscopeView;

    NavigationListener(HoroscopeView horoscopeView) {
      this.horoscopeView = horoscopeView;
   }

    @Override
    public final void onCollapse(View view) {
   }

    // Shows the interstitial on at most two expansions, loading it first if it is not ready yet
    @Override
    public final void onExpand(View view) {
      if(this.horoscopeView.interstitialCount == 0 && this.horoscopeView.facebookInterstitial != null && this.horoscopeView.facebookInterstitial.isAdLoaded()) {
         // While a payment is in progress the show is skipped but the count stays 0, so the next
         // expansion tries again.
         if(!HoroscopeView.paymentInProgress) {
            this.horoscopeView.facebookInterstitial.show();
            this.horoscopeView.interstitialCount = 1;
         }
      } else if(this.horoscopeView.interstitialCount == 1 && this.horoscopeView.facebookInterstitial != null && this.horoscopeView.facebookInterstitial.isAdLoaded()) {
         if(!HoroscopeView.paymentInProgress) {
            this.horoscopeView.facebookInterstitial.show();
            this.horoscopeView.interstitialCount = 2;
         }
      } else if(this.horoscopeView.interstitialCount == 0) {
         this.horoscopeView.loadInterstitialAds();
      }

   }
}
