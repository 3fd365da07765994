package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.LinearLayout;

import com.avision.components.ViewFactory;
import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * Fills a prediction section on the UI thread, then loads ads unless the app is ad-free.
 */
final class SectionRenderTask implements Runnable {
    final HoroscopeView view;
    final View section;

    SectionRenderTask(HoroscopeView horoscopeView, View view) {
        this.view = horoscopeView;
        this.section = view;
    }
    @Override
    public final void run() {
        // At most one child is taken as a placeholder, so the list is cleared and built only once.
        if (this.view.predictionList.getChildCount() <= 1) {
            this.view.predictionList.removeAllViews();
            HoroscopeView.access$400(this.view, (LinearLayout) this.section, ViewFactory.getChild(HoroscopeView.access$1600(this.view), "section"));
        }
        HoroscopeView.access$800(this.view, (LinearLayout) this.section, ViewFactory.getChild(HoroscopeView.access$1600(this.view), "section"));
        this.section.requestLayout();
        if (!AppState.adsDisabled) {
            this.view.loadInterstitialAds();
            HoroscopeView.access$2700(this.view, this.view.topAdContainer, R.string.facebook_native_dasa);
            HoroscopeView.access$2700(this.view, this.view.bottomAdContainer, R.string.facebook_native_house);
            HoroscopeView.access$2700(this.view, this.view.bannerAdContainer, R.string.facebook_native_fav);            
            HoroscopeView.access$2700(this.view, this.view.middleAdContainer, R.string.facebook_native_birth);
            HoroscopeView.access$2700(this.view, this.view.interstitialAdContainer, R.string.facebook_native_kuja);
            HoroscopeView.access$2700(this.view, this.view.nativeAdContainer, R.string.facebook_native_remedy);
            // Load-time analytics are sent only when ads load, so ad-free runs send none.
            AvActivity.sendLoadTimeAnalytics(this.section.getContext(), "HoroscopeView", "Free_Horoscope_Load_Time");
        }
    }
}
