/*
 * Callbacks through which the ad loader reports delivered ads (with or without a ttl), failures,
 * asset preload state and analytics events to its owner.
 */
package com.inmobi.ads;

import java.util.Map;

public interface AdEventListener2 {
    void onAdAvailable(long requestTime, Ad ad);

    void onAdAvailableWithTime(long requestTime, Ad ad, long ttl);

    void onAdFailed(long requestTime, AdError adError);

    void onPreloadStateChanged(long requestTime, boolean preloadInProgress);

    void trackEvent(String eventGroup, String eventId, Map eventProperties);
}
