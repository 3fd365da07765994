package com.galnoto.astrologytools.clickastro;

/**
 * Ad listener that queues a fresh interstitial request once the current one finishes.
 */
final class InterstitialLoadListener2 extends com.google.android.gms.ads.a_2 {
	final InterstitialHost owner;

	InterstitialLoadListener2(InterstitialHost owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void c() {
		com.google.android.gms.ads.d request;
		request = (new com.google.android.gms.ads.e()).a();
		owner.interstitialAd.a(request);

		// When adMode is 2 the host is not told to continue here.
		if (!(owner.adMode == 2)) {
			owner.continueAfterAd();
		}

	}
}
