package com.inmobi.ads;

import java.util.Map;

/**
 * Defines the event callback for a valid InMobiAdRequest.ResponseListener.
 */
public interface AdEventListener {
	/**
	 * Notifies the publisher of an pause event e.g. when the user clicks on the
	 * ad and lands on another view.
	 */
	void onAdInteraction(Map<? extends Object, ? extends Object> params);
	
	/**
	 * Notifies the publisher of an error while loading the ad.
	 */
	void onAdLoadFailed(AdError error);

	/**
	 * Notifies the publisher on ad resume.
	 */
	void onAdDismissed();

	/**
	 * Notifies the publisher of when an ad is about to expand
	 */
	void onAdExpanded();

	/**
	 * Notifies the publisher of when an ad is about to collapse
	 */
	void onAdCollapsed();

	/**
	 * Notifies the publisher on auto refresh of an interstitial ad.
	 */
	void onAdWillRefresh();

	/**
	 * Notifies the publisher when an ad has been loaded successfully.
	 */
	void onAdLoadSucceeded();

}
