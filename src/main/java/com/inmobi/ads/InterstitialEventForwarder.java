/*
 * Relays full-screen ad callbacks to the listener that the controller's ad view returns for the
 * controller's error code, and does nothing when none is returned. Rendered and dismissed events
 * also write debug logs, and rendering records an analytics event. Dismissal is deferred to a
 * DismissTask posted to the main looper, which tears down the view before notifying. recordEvent
 * passes straight through to the ad view.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Forwards the callbacks/events of a full screen ad
 * to the listener of the placement.
 * 
 */
final class InterstitialEventForwarder implements FullScreenCallback {

	/**
	 * DismissTask reaches the ad view and error code through this field.
	 */
	final AdMarkupLoader controller;
	
	InterstitialEventForwarder(final AdMarkupLoader controller) {
		this.controller = controller;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onAdReady() {
		final AdListener listener = controller.adView.getListener(controller.errorCode);
		if (null != listener) {
			listener.onAdReady();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void onAdRendered() {
		controller.adView.recordEvent("ads", "AdRendered");
		Logger.log(LogLevel.DEBUG, "Successfully displayed Interstitial for placement id: "+controller.adView.getPlacementId());

		final AdListener listener = controller.adView.getListener(controller.errorCode);
		if (null != listener) {
			listener.onAdRendered();
		}		
	}

	/** {@inheritDoc} */
	@Override
	public final void onAdInteraction() {
		Logger.log(LogLevel.DEBUG, "Ad interaction for placement id: "+controller.adView.getPlacementId());
		final AdListener listener = controller.adView.getListener(controller.errorCode);
		if (null != listener) {
			// No interaction details are carried over; the listener always gets a new empty map.
			listener.onAdInteraction(new HashMap<Object, Object>());
		}
	}
	/** {@inheritDoc} */
	@Override
	public final void onAdDismissed() {
		Logger.log(LogLevel.DEBUG, "Interstitial ad dismissed for placement id: "+controller.adView.getPlacementId());		
		// Posting rather than running inline means cleanup and onAdDismissed happen on a later
		// main-thread turn, even when this is called on the main thread.
		new Handler(Looper.getMainLooper()).post(new DismissTask(this));
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onAdEvent(final Map params) {
		final AdListener listener = controller.adView.getListener(controller.errorCode);
		if (null != listener) {
			listener.onAdEvent(new HashMap(params));
		}		
	}
	/** {@inheritDoc} */
	@Override
	public final void onAdLeftApplication() {
		final AdListener listener = controller.adView.getListener(controller.errorCode);
		if (null != listener) {
			listener.onAdLeftApplication();
		}		
	}
	
	/** {@inheritDoc} */
	@Override
	public final void recordEvent(final String category, final String eventType, final Map argsMap) {
		controller.adView.recordEvent(category, eventType, argsMap);
	}
}
