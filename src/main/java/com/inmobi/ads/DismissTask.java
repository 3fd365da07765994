/*
 * Runs on the main thread after an interstitial is dismissed: it records a close event, destroys
 * the view, clears its interstitial reference, then notifies any listener.
 */
package com.inmobi.ads;

final class DismissTask implements Runnable {
	final InterstitialEventForwarder forwarder;
	
	DismissTask(final InterstitialEventForwarder forwarder) {
		this.forwarder = forwarder;
	}
	
	@Override
	public final void run() {
		forwarder.controller.adView.recordEvent("ads", "IntClosed");
		forwarder.controller.adView.destroy();
		forwarder.controller.adView.interstitialView = null;
		
		final AdListener listener = forwarder.controller.adView.findListener(forwarder.controller.errorCode);
		if (null != listener) {
			listener.onAdDismissed();
		}		
	}
}
