/*
 * Runnable that fills a HoroscopeView's prediction list from the "section" child of its horoscope
 * data. Afterwards, unless ads are disabled, it starts ad loading and load-time analytics.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.LinearLayout;

import com.avision.components.ViewFactory;
import com.horoscope.astrologytools.clickastro.tam.R;

final class SectionRenderTask implements Runnable {
    final HoroscopeView view;
    final View section;

    SectionRenderTask(HoroscopeView horoscopeView, View view) {
        this.view = horoscopeView;
        this.section = view;
    }
    @Override
    public final void run() {
        // A list with zero or one child has not been built yet; it is cleared before sections are
        // added, so a later run does not duplicate them.
        if (this.view.predictionList.getChildCount() <= 1) {
            this.view.predictionList.removeAllViews();
            HoroscopeView.addSections(this.view, (LinearLayout) this.section, ViewFactory.getChild(HoroscopeView.getHoroData(this.view), "section"));
        }
        // Runs on every call, unlike addSections above.
        HoroscopeView.showPredictions(this.view, (LinearLayout) this.section, ViewFactory.getChild(HoroscopeView.getHoroData(this.view), "section"));
        this.section.requestLayout();
        // Loads one interstitial and six native ads, each into its own container with its own
        // placement string, then records the load time; when ads are disabled none of this runs,
        // including the analytics.
        if (!AppState.adsDisabled) {
            this.view.loadInterstitialAds();
            HoroscopeView.loadNativeAd(this.view, this.view.topAdContainer, R.string.facebook_native_dasa);
            HoroscopeView.loadNativeAd(this.view, this.view.bottomAdContainer, R.string.facebook_native_house);
            HoroscopeView.loadNativeAd(this.view, this.view.bannerAdContainer, R.string.facebook_native_fav);            
            HoroscopeView.loadNativeAd(this.view, this.view.middleAdContainer, R.string.facebook_native_birth);
            HoroscopeView.loadNativeAd(this.view, this.view.interstitialAdContainer, R.string.facebook_native_kuja);
            HoroscopeView.loadNativeAd(this.view, this.view.nativeAdContainer, R.string.facebook_native_remedy);
            AvActivity.sendLoadTimeAnalytics(this.section.getContext(), "HoroscopeView", "Free_Horoscope_Load_Time");
        }
    }
}
