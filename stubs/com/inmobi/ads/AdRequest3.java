// Stand-in for the missing AdRequest3 of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.uid.UidInfo;

import java.util.Map;

final class AdRequest3 {
    private final long requestTime;
    private String contentType;
    private String placementId;
    private int fetchLimit;

    AdRequest3(String adSpaceId, long requestTime, UidInfo uid) {
        this.requestTime = requestTime;
    }

    void setSlotToken(String slotToken) {
    }

    void setExtras(Map extras) {
    }

    void setContentType(String contentType) {
        this.contentType = contentType;
    }

    void setClickUrl(String clickUrl) {
    }

    void setFetchLimit(int fetchLimit) {
        this.fetchLimit = fetchLimit;
    }

    void setPreloadParams(Map preloadParams) {
    }

    void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    void setConnectTimeout(int timeout) {
    }

    void setReadTimeout(int timeout) {
    }

    void setSegment(MonetizationContext segment) {
    }

    String getClientRequestId() {
        return null;
    }

    long getRequestTime() {
        return requestTime;
    }

    String getContentType() {
        return contentType;
    }

    String getPlacementId() {
        return placementId;
    }

    int getFetchLimit() {
        return fetchLimit;
    }
}
