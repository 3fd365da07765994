/*
 * Dispatches messages for an ad placement on the main thread. It reads the placement id from each
 * message's data bundle and calls the matching method on the placement: codes 1, 2 and 4 carry an
 * ad response, a loaded ad and asset availability, and codes 11 to 14 signal active, no longer
 * available, expired and early refresh.
 */
package com.inmobi.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

// Handler for messages from the ad unit
final class AdMessageHandler extends Handler {
	/**
	 * Weak, so a queued message does not keep the placement reachable; once it is collected, later
	 * messages are dropped.
	 */
	private WeakReference ownerRef;
	
	public AdMessageHandler(AdPlacement owner) {
		super(Looper.getMainLooper());
		ownerRef = new WeakReference(owner);
	}
	
	/** {@inheritDoc} */
	@Override
    public final void handleMessage(final Message msg) {
        if (null == ownerRef || null == ownerRef.get())
            return;
		
        final Bundle bundle = msg.getData();
		// Read before the switch for every code; a message without this key yields 0.
		final long adPlacementId = bundle.getLong("placementId");						
		final AdPlacement owner = (AdPlacement)ownerRef.get();
		
		switch (msg.what) {
		case 1:
			final Ad r = (Ad)(msg.obj);
			final boolean adAvailable = bundle.getBoolean("adAvailable");
			// get the receive timestamp
			final long insTs = bundle.getLong("insertionTs");
			owner.handleAdResponse(adPlacementId, adAvailable, r, insTs);
			break;
			
		case 4:
			final boolean assetAvailable = bundle.getBoolean("assetAvailable");
			owner.handleAssetAvailable(adPlacementId, assetAvailable);
			break;
			
		case 2:
			final Ad ad = (Ad)msg.obj;
			owner.handleAdLoaded(adPlacementId, ad);
			break;
			
		case 11:
			owner.handleAdActive();
			break;

		case 12:
			owner.handleAdNoLongerAvailable();
			break;

        case 13:
            final Object obj = msg.obj;
            owner.handleAdExpired();
            break;

		case 14:
			owner.handleEarlyRefresh();
			break;
		}				
	}			
}
