/*
 * Handles loading of one Facebook native ad into one container of a HoroscopeView. On error it
 * logs the code and message and hides the container. On load it inflates facebook_native_ads,
 * fills the icon, title, body, social context and call-to-action from the ad, registers the layout
 * for clicks, and shows the container. The AdChoicesView is held in a single field on the
 * HoroscopeView, so only the layout of the first ad to load gets one.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.horoscope.astrologytools.clickastro.tam.R;

final class NativeAdListener implements com.facebook.ads.AdListener {
    final HoroscopeView view;
    final ViewGroup adContainer;
    final com.facebook.ads.NativeAd nativeAd;

    NativeAdListener(HoroscopeView view, ViewGroup adContainer, com.facebook.ads.NativeAd nativeAd) {
        this.view = view;
        this.adContainer = adContainer;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onError(com.facebook.ads.AdError error) {
        Log.e("FANN", error.getErrorCode() + ":" + error.getErrorMessage());
        // Without a container there is nothing to hide; otherwise GONE makes the failed ad take no
        // space in the layout.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded(com.facebook.ads.Ad arg2) {
        Log.e("FANN", arg2.getPlacementId());
        // Ignores callbacks for any ad other than the one this listener was built with, and does
        // nothing without a container.
        if (arg2 == nativeAd && adContainer != null) {
            // Inflate Native Ad into Container
            LinearLayout adView = (LinearLayout) LayoutInflater.from(view)
                    .inflate(R.layout.facebook_native_ads, view.topAdContainer, false);

            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());

            // Downloading and setting the ad icon.
            com.facebook.ads.NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

            // Created and added only when the HoroscopeView has none yet; later ads skip this
            // step.
            if (view.adChoicesView == null) {
                view.adChoicesView = new AdChoicesView(view, nativeAd);
                adView.addView(view.adChoicesView, 0);
            }

            // Register the ad view for clicks.
            nativeAd.registerViewForInteraction(adView);

            // Added and made visible last, after text, icon and click registration are set up.
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdClicked(com.facebook.ads.Ad ad) {
    }
}
