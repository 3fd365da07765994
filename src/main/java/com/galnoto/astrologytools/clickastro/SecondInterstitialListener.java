package com.galnoto.astrologytools.clickastro;

/**
 * Ad listener that queues a fresh interstitial request once the current one finishes.
 */
final class SecondInterstitialListener extends com.google.android.gms.ads.AdListener {
	final HoroscopeView owner;

	SecondInterstitialListener(HoroscopeView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onAdClosed() {
		com.google.android.gms.ads.AdRequest request;
		request = (new com.google.android.gms.ads.AdRequest.Builder()).build();
		owner.googleInterstitial.loadAd(request);

		// When the second interstitial was shown (state 2) it is not shown again here.
		if (!(owner.googleAdState == 2)) {
			HoroscopeView.showSecondInterstitial(owner);
		}

	}
}
