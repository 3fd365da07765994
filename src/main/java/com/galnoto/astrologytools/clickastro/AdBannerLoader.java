/*
 * Builds a 50-dp-tall Facebook banner and publishes it through the shared AppUtils.bannerAdView
 * field. It places the banner inside a newly inflated ad layout and starts loading it, and the
 * FanAdListener receives that layout together with this loader.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.horoscope.astrologytools.clickastro.tam.R;

final class AdBannerLoader implements Runnable {
    final Activity activity;

    AdBannerLoader(Activity activity) {
      this.activity = activity;
   }

    @Override
    public final void run() {
      String placementId = this.activity.getString(R.string.facebook_banner);
      Activity context = this.activity;
      AdSize adSize = AdSize.BANNER_HEIGHT_50;
      AppUtils.bannerAdView = new AdView(context, placementId, adSize);
      View adLayout = this.activity.getLayoutInflater().inflate(R.layout.facebook_adview, (ViewGroup)null);
      LinearLayout container = (LinearLayout)adLayout.findViewById(R.id.activityLayout);
      AdView addedView = AppUtils.bannerAdView;
      container.addView(addedView);
      AdView listenedView = AppUtils.bannerAdView;
      // The layout was inflated with a null parent, so nothing here attaches it to the screen. The
      // listener is set before loadAd so no load callback arrives without it.
      FanAdListener adListener = new FanAdListener(this, adLayout);
      listenedView.setAdListener(adListener);
      AppUtils.bannerAdView.loadAd();
   }
}
