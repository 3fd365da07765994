/*
 * Builds a request-event ping for a placement and sends it to the request URL from the placement's
 * config. App, display, device, network, session and identifier parameters are merged into one map
 * with the event type, ad type, placement id and a fresh random event id.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.info.AppInfo;
import com.inmobi.commons.core.utilities.info.DeviceInfo;
import com.inmobi.commons.core.utilities.info.DisplayInfo;
import com.inmobi.commons.core.utilities.info.NetworkInfo;
import com.inmobi.commons.core.utilities.info.SessionInfo;
import com.inmobi.commons.core.utilities.uid.UidParams;
import com.inmobi.rendering.tracking.PingSender;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class EventRequestTask implements Runnable {
	final AdPlacement owner;
	final String eventType;
	
	EventRequestTask(final AdPlacement owner, final String eventType) {
		this.owner = owner;
		this.eventType = eventType;
	}
	
	@Override
	public final void run() {
        // collect the event request params
        Map reqParams = new HashMap();
        reqParams.putAll(AppInfo.getParams());
        reqParams.putAll(DisplayInfo.getParams());
        reqParams.put("event-name", "sdkpubreq");
        reqParams.put("event-type", eventType);
        reqParams.put("adtype", owner.getAdType());
        reqParams.put("im-plid", String.valueOf(owner.getPlacementId()));
        reqParams.put("event-id", UUID.randomUUID().toString());
        reqParams.putAll(DeviceInfo.getInstance().getParams());
        reqParams.putAll(NetworkInfo.getParams());
        reqParams.putAll(SessionInfo.getInstance().getParams());
        reqParams.putAll(new UidParams(owner.getConfig().getIdentityProvider().getIdentifiers()).toMap());
        // send the event to the configured url
        PingSender.getInstance().send(owner.getConfig().getRequestUrl(), reqParams);
	}
}
