/*
 * Handles banner callbacks from the com.facebook.ads SDK for an AdBannerLoader. After a successful
 * load it attaches the prepared view to the activity's content root. After an error it inflates a
 * Google Mobile Ads AdView, loads it and adds it in the same place.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.horoscope.astrologytools.clickastro.tam.R;

final class FanAdListener
  implements com.facebook.ads.AdListener
{

/**
 * The view that onAdLoaded adds to the content root; it must not already have a parent, or addView
 * throws.
 */
final View adView;
    final AdBannerLoader owner;

    FanAdListener(AdBannerLoader loader, View view)
    {
      owner = loader;
        adView = view;
    }





    public final void onError(com.facebook.ads.AdError error)
    {
    	Log.e("FAN", error.getErrorCode()+":"+error.getErrorMessage());
        RelativeLayout googleAdView = (RelativeLayout)owner.activity.getLayoutInflater().inflate(R.layout.default_adview, null);
        AdView ad = (AdView) googleAdView.findViewById(R.id.adView);
        // loadAd starts the request before the layout is attached; the banner fills in once the ad
        // arrives.
        ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        ViewGroup adContainer = (ViewGroup) owner.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        adContainer.addView(googleAdView);
        adContainer.requestLayout();

    }





	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad) {
    	Log.e("FAN", ad.getPlacementId());
			   // The content root is android.R.id.content, so the banner is added on top of the
			   // activity's existing layout.
			   ViewGroup vg = ((ViewGroup) owner.activity.getWindow().getDecorView().findViewById(android.R.id.content));
		   vg.addView(adView);		   
			   vg.requestLayout();
		
	}





	@Override
	public void onAdClicked(com.facebook.ads.Ad ad) {
    	Log.e("FAN", ad.getPlacementId());

		
	}
}
