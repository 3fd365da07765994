/*
 * Mutable holder that AdLoader reads to choose between cache and network and copies field by field
 * into an AdRequest3. Every field has only Java's default until its setter runs, so spec in
 * particular must be set before AdLoader uses the params.
 */
package com.inmobi.ads;

import java.util.Map;

/**
 * Data holder class of the information necessary to create an ad request
 */
final class AdRequestParams {
    private Map extras;
    /**
     * sendAdRequest may replace this map with a new one holding a "preload-request" entry of "1"
     * or "0" when that entry is missing.
     */
    private Map preloadParams;
    private String adSpaceId;
    private String clickUrl;
    private String slotToken;
    private com.inmobi.commons.core.utilities.uid.UidInfo uid;
    /**
     * In seconds; sendAdRequest multiplies it by 1000 for both the connect and the read timeout.
     */
    private int ttl;
    /**
     * AdLoader passes this to its interval check as the minimum number of seconds between network
     * sends.
     */
    private int adCount;
    /**
     * Passed to every cache lookup and every listener callback for this request.
     */
    private long requestTime;
    /**
     * AdLoader compares this with "int" and "inlban" to choose how ads are cached and delivered.
     */
    private String contentType;
    private AdSpec spec;
    private String placementId;
    private MonetizationContext segment;

    public final String getAdSpaceId() {
        return this.adSpaceId;
    }

    public final void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public final int getAdCount() {
        return this.adCount;
    }

    public final void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public final int getTtl() {
        return ttl;
    }

    public final void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public final long getRequestTime() {
        return this.requestTime;
    }

    public final void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public final String getSlotToken() {
        return slotToken;
    }

    public final void setSlotToken(String slotToken) {
        this.slotToken = slotToken;
    }

    public final Map getExtras() {
        return extras;
    }

    public final void setExtras(Map extras) {
        this.extras = extras;
    }

    public final AdSpec getSpec() {
        return spec;
    }

    public final void setSpec(AdSpec spec) {
        this.spec = spec;
    }

    public final com.inmobi.commons.core.utilities.uid.UidInfo getUid() {
        return uid;
    }

    public final void setUid(com.inmobi.commons.core.utilities.uid.UidInfo uid) {
        this.uid = uid;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final Map getPreloadParams() {
        return this.preloadParams;
    }

    public final void setPreloadParams(Map preloadParams) {
        this.preloadParams = preloadParams;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Returns "0" when there is no preload map, but null when the map exists without a
     * "preload-request" entry; the cast throws if that entry is not a String.
     */
    public final String getPreloadRequest() {
        return (preloadParams != null)
                ? (String) preloadParams.get("preload-request") : "0";
    }

    public final MonetizationContext getSegment() {
        return segment;
    }

    public final void setSegment(MonetizationContext segment) {
        this.segment = segment;
    }
}
