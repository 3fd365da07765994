/*
 * Serves ad requests from AdCache when it can and otherwise starts an AdRequestTask, reporting
 * results to an AdEventListener2. fetchAd stores the request in currentRequest and clears
 * adFilled; the response callbacks onAdResponse and onAdError later read both fields, so a failure
 * or no-fill reaches the listener only when no cached ad was delivered for that request. Each
 * network send stamps lastRequestTime, which throttles repeat fetches and supplies the latency
 * figures in tracked events. Parsed ads are added to the cache, and the asset URLs of inmobiJson
 * ads are registered with AssetStore, with CacheCallback as the listener.
 */
package com.inmobi.ads;

import android.os.SystemClock;

import com.inmobi.ads.AdRequestException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches ads through AdRequestTask (sending the ad request and parsing the response) and caches them in AdCache.
 */
class AdLoader implements AdResponseListener {
    static final String TAG = AdLoader.class.getSimpleName();
    final AdEventListener2 listener;
    final AdCache adCache;
    /**
     * Set by each fetchAd and read by the response callbacks; if a new fetchAd runs before an
     * earlier response arrives, that response is handled against the newer request.
     */
    AdRequestParams currentRequest;
    /**
     * True once an ad has been handed to the listener for the current request; it suppresses
     * onAdFailed and decides whether response ads are delivered or only cached.
     */
    private boolean adFilled = false;
    /**
     * elapsedRealtime in milliseconds of the last network send; it stays 0 until the first send,
     * so the first interval check measures from boot time.
     */
    private long lastRequestTime = 0;
    /**
     * Attached in AssetStore to the first asset URL of each inmobiJson ad.
     */
    final AssetListener callback = new CacheCallback(this);

    public AdLoader(AdEventListener2 adEventListener) {
        this.listener = adEventListener;
        this.adCache = AdCache.getInstance();
    }

    /*
     * Indicates whether an ad was available for the current request.
     */
    public final boolean isAdFilled() {
        return adFilled;
    }

    /*
     * Pull the client request id from the cache or by sending a request out.
     */
    @SuppressWarnings("unchecked")
    public final String fetchAd(AdRequestParams adLoaderParams) throws AdRequestException {
        // The returned value is the client request id of either the cached ad that was delivered
        // or the network request that was sent.
        String clientRequestId = null;
        currentRequest = null;
        adFilled = false;
        // currentRequest and adFilled are reset before any lookup, so responses that arrive after
        // this call are judged against this request.
        currentRequest = adLoaderParams;
        List<Ad> ads;
        // Only the "int" content type takes the multi-ad cache path below; every other content
        // type goes straight to fetchCachedOrNetworkAd.
        if ("int".equals(currentRequest.getContentType())) {
            // Expired ads are purged before the lookup so only live ads are counted, and the
            // number purged is tracked as AdCacheAdExpired.
            int expiredAds = AdCache.removeExpiredAds(currentRequest.getContentType(), currentRequest.getSpec().getExpiry());
            if (expiredAds > 0) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("count", expiredAds);
                listener.trackEvent("ads", "AdCacheAdExpired", params);
            }

            ads = adCache.getAds(currentRequest.getRequestTime(),
                    currentRequest.getPlacementId(),
                    currentRequest.getSegment());
            int numOfAdsAvailable = ads.size();

            if (numOfAdsAvailable == 0) {
                adFilled = false;
                // The ad count is used as the minimum interval in seconds: with 5, a call within
                // 5000 ms of the previous send throws AdRequestException instead of sending.
                if (isWithinRequestInterval(currentRequest.getAdCount())) {
                    throw new AdRequestException("Ignoring request to fetch an ad from the network sooner than the " +
                            "minimum request interval");
                }
                com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG,
                        "No ad available in cache; fetching an ad from the " +
                                "network");
                clientRequestId = sendAdRequest(currentRequest, false);
            } else if ((numOfAdsAvailable - 1 < currentRequest.getSpec().getMinCacheThreshold())) {
                adFilled = true;
                // inmobiJson ads are delivered straight from the list with their ttl and have
                // their assets registered; other markup goes through getCachedAd, which picks its
                // own ad.
                if ("INMOBIJSON".equalsIgnoreCase(ads.get(0).getMarkupType())) {
                    listener.onAdAvailableWithTime(currentRequest.getRequestTime(), ads.get(0), ads.get(0).getTtl());
                    registerAdContent(ads.get(0));

                    // The cached ad has already been delivered, so within the minimum interval the
                    // preload is skipped and the cached ad's client request id is returned.
                    clientRequestId = ads.get(0).getClientRequestId();
                    if (!isWithinRequestInterval(currentRequest.getAdCount())) {
                        com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG,
                                "Cache occupancy below threshold; " +
                                        "fetching an ad from the network");
                        // The preload's id replaces the delivered ad's id as the return value.
                        clientRequestId = sendAdRequest(currentRequest, true);
                    }
                } else {
                    // No interval check on this path: getCachedAd sends its own preload whenever
                    // occupancy drops below the threshold.
                    clientRequestId = fetchCachedOrNetworkAd(true);
                }
            } else {
                // Enough ads remain after serving one, so for inmobiJson markup no network request
                // is made.
                com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG, "Ad available in cache; signaling ad availability as " +
                        "true");
                adFilled = true;
                clientRequestId = ads.get(0).getClientRequestId();
                if ("INMOBIJSON".equalsIgnoreCase(ads.get(0).getMarkupType())) {
                    listener.onAdAvailableWithTime(currentRequest.getRequestTime(), ads.get(0), ads.get(0).getTtl());
                    registerAdContent(ads.get(0));
                } else {
                    clientRequestId = fetchCachedOrNetworkAd(false);
                }
            }
        } else {
            clientRequestId = fetchCachedOrNetworkAd(false);
        }
        return clientRequestId;
    }

    /**
     * Delivers a cached ad through getCachedAd or, on a miss, sends a network request flagged as a
     * preload when isPreLoad is true, and returns the client request id of whichever was used.
     * Unlike the empty-cache path in fetchAd, no request-interval check applies.
     */
    private String fetchCachedOrNetworkAd(boolean isPreLoad) {
        String clientRequestId;
        Ad ad = getCachedAd(currentRequest.getRequestTime(),
                currentRequest.getContentType(),
                currentRequest.getPlacementId(),
                currentRequest.getSpec().getMinCacheThreshold(),
                currentRequest.getSpec().getExpiry(),
                currentRequest.getSegment());
        if (ad == null) {
            clientRequestId = sendAdRequest(currentRequest, isPreLoad);
        } else {
            // On Ad available
            clientRequestId = ad.getClientRequestId();
            // onAdAvailable carries no ttl, unlike the inmobiJson deliveries in fetchAd.
            listener.onAdAvailable(currentRequest.getRequestTime(), ad);

            if ("INMOBIJSON".equalsIgnoreCase(ad.getMarkupType())) {
                registerAdContent(ad);
            }
        }
        return clientRequestId;
    }

    /*
     * Returns true if time elapsed since last ad request is less than the minimum defined request interval
     */
    private boolean isWithinRequestInterval(int requestInterval) {
        // Compares milliseconds since the last send with requestInterval seconds: with an interval
        // of 10 and the last send 4000 ms ago, 4000 < 10000 gives true. The multiplication is done
        // in int before the comparison with the long difference.
        return SystemClock.elapsedRealtime() - lastRequestTime < requestInterval * 1000;
    }

    /*
     * Returns a cached ad if one is available; on a cache hit below the minimum occupancy a preload request
     * is sent out.
     */
    final Ad getCachedAd(long requestTime, String adType, String placementId, int minFetchOccupancy, long expiry,
                         MonetizationContext segment) {
        // Besides returning the ad, this purges expired ads of adType, sets adFilled on a hit,
        // tracks AdCacheHit and may start a preload request.
        Ad ad = null;
        int expiredAds = AdCache.removeExpiredAds(adType, expiry);
        if (expiredAds > 0) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("count", expiredAds);
            listener.trackEvent("ads", "AdCacheAdExpired", params);
        }

        int cacheOccupancy = AdCache.countAds(requestTime, placementId, segment);

        if (cacheOccupancy == 0) {
            com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG, "No stored ads!");
        } else {
            ad = adCache.getAd(requestTime, placementId, segment);

            if (ad != null) {
                adFilled = true;

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("clientRequestId", ad.getClientRequestId());
                listener.trackEvent("ads", "AdCacheHit", params);

                // Preloads when serving this ad leaves fewer than minFetchOccupancy ads: an
                // occupancy of 3 with a minimum of 3 gives 2 < 3, so a request goes out. The null
                // check skips the preload when no fetchAd has set currentRequest yet.
                if (cacheOccupancy - 1 < minFetchOccupancy && currentRequest != null) {
                    sendAdRequest(currentRequest, true);
                }
            }
        }

        return ad;
    }

    /*
     * Returns the first valid cached ad for the segment after expired ads have been purged.
     */
    final Ad peekCachedAd(long requestTime, String contentType, long expiry, MonetizationContext segment) {
        // Unlike getCachedAd, this passes null as the placement id, leaves adFilled unchanged and
        // never sends a request; it still purges and reports expired ads.
        Ad ad = null;
        int expiredAds = AdCache.removeExpiredAds(contentType, expiry);
        if (expiredAds > 0) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("count", expiredAds);
            listener.trackEvent("ads", "AdCacheAdExpired", params);
        }
        List<Ad> validAdsList = adCache.getAds(requestTime, null, segment);
        if (validAdsList.size() > 0) {
            ad = validAdsList.get(0);
        }
        return ad;
    }

    /*
     * This generates and sends an ad request out.
     */
    private String sendAdRequest(final AdRequestParams adloaderParams, boolean isAutoRefresh) {
        Map<String, Object> map = null;
        if (adloaderParams != null) {
            map = adloaderParams.getPreloadParams();
            if (map == null) {
                map = new HashMap<String, Object>();
            }
            // The flag is written only when absent, so reusing a params object keeps its first
            // value: a first send with isAutoRefresh false stores "0", and a later preload send
            // with the same object still reports "0".
            if (!map.containsKey("preload-request")) {
                map.put("preload-request", String.valueOf(isAutoRefresh ? 1 : 0));
                adloaderParams.setPreloadParams(map);
            }
        }

        // build AdRequest object which encapsulates all the request information
        AdRequest3 adRequest = new AdRequest3(adloaderParams.getAdSpaceId(),
                adloaderParams.getRequestTime(),
                adloaderParams.getUid());
        adRequest.setSlotToken(adloaderParams.getSlotToken());
        adRequest.setExtras(adloaderParams.getExtras());
        adRequest.setContentType(adloaderParams.getContentType());
        adRequest.setClickUrl(adloaderParams.getClickUrl());
        adRequest.setFetchLimit(adloaderParams.getSpec().getFetchLimit());
        adRequest.setPreloadParams(adloaderParams.getPreloadParams());
        adRequest.setClickUrl(adloaderParams.getClickUrl());
        adRequest.setPlacementId(adloaderParams.getPlacementId());
        // ttl is in seconds and becomes both the connect and the read timeout in milliseconds; a
        // ttl of 30 gives 30000 ms for each.
        adRequest.setConnectTimeout(adloaderParams.getTtl() * 1000);
        adRequest.setReadTimeout(adloaderParams.getTtl() * 1000);
        adRequest.setSegment(adloaderParams.getSegment());
        // Stamped at the send, so the interval check and the loadLatency figures in the response
        // callbacks are measured from this point.
        lastRequestTime = SystemClock.elapsedRealtime();
        // This loader is passed in as the response listener, so results come back through
        // onAdResponse or onAdError.
        new AdRequestTask(adRequest, this).execute();

        Map<String, Object> params = new HashMap<String, Object>();
        // isPreloaded is the stored preload-request string, or "0" when the params hold no preload
        // map.
        params.put("isPreloaded", adloaderParams.getPreloadRequest());
        params.put("clientRequestId", adRequest.getClientRequestId());
        listener.trackEvent("ads", "ServerCallInitiated", params);

        return adRequest.getClientRequestId();
    }

    /*
     * process responses received from the ad server. holds the central logic of what needs to be done when we receive responses from
     * the ad server
     */
    @Override
    public final void onAdResponse(AdFetchError adResponse) {
        // convert json response into ad object
        List<Ad> ads = parseAdResponse(adResponse);

        // parseAdResponse returns null for malformed JSON or when every returned ad failed to
        // parse; either way, a failure is reported only if nothing was delivered yet.
        if (ads == null) {
            com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG, "Could not parse ad response:" + adResponse.getResponseBody());
            if (!adFilled) {
                listener.onAdFailed(currentRequest.getRequestTime(), new AdError(AdErrorCode.INTERNAL_ERROR));
            }
            return;
        }

        // An empty list means the server sent no ads, or the fetch limit was 0; this counts as a
        // no-fill, not a parse error.
        if (ads.size() == 0) {
            com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG, "Ad response received but no ad available:" + adResponse.getResponseBody());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("loadLatency", SystemClock.elapsedRealtime() - lastRequestTime);
            listener.trackEvent("ads", "ServerNoFill", params);

            if (!adFilled) {
                listener.onAdFailed(currentRequest.getRequestTime(), new AdError(AdErrorCode.NO_FILL));
            }
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("numberOfAdsReturned", ads.size());
        params.put("loadLatency", SystemClock.elapsedRealtime() - lastRequestTime);
        listener.trackEvent("ads", "ServerFill", params);

        // Only the first ad's markup type decides how the whole batch is cached and delivered.
        String firstAdContentType = ads.get(0).getMarkupType();

        Ad ad = ads.get(0);
        if (firstAdContentType != null) {
            switch (firstAdContentType.toUpperCase(Locale.ENGLISH)) {
                case "INMOBIJSON":
                    // For "int" every parsed ad is cached, and the first is delivered with its ttl
                    // only if nothing was served from the cache already.
                    if ("int".equals(currentRequest.getContentType())) {
                        adCache.addAds(ads.subList(0, ads.size()), currentRequest.getSpec().getMaxCacheSize(), currentRequest.getContentType());
                        if (!adFilled) {
                            listener.onAdAvailableWithTime(currentRequest.getRequestTime(), ads.get(0), ads.get(0).getTtl());
                        }
                    } else if ("inlban".equals(currentRequest.getContentType())) {
                        adCache.addAds(ads, currentRequest.getSpec().getMaxCacheSize(), currentRequest.getContentType());
                        if (!adFilled) {
                            ad = adCache.getAd(currentRequest.getRequestTime(), currentRequest.getPlacementId(), currentRequest.getSegment());
                            if (ad == null) {
                                ad = ads.get(0);
                            }
                            listener.onAdAvailable(currentRequest.getRequestTime(), ad);
                        }
                    }
                    // Runs for any content type in this branch, including when adFilled suppressed
                    // delivery, so the assets of the chosen ad are registered ahead of use.
                    registerAdContent(ad);
                    break;
                case "HTML":
                case "PUBJSON":
                    // When nothing was delivered yet, the first ad is handed out directly and only
                    // the rest are cached; e.g. 3 ads with adFilled false caches ads 1 and 2.
                    // After a cache hit all ads are cached.
                    int offset = (adFilled) ? 0 : 1;
                    adCache.addAds(ads.subList(offset, ads.size()),
                            currentRequest.getSpec().getMaxCacheSize(),
                            currentRequest.getContentType());
                    if (!adFilled) {
                        listener.onAdAvailable(currentRequest.getRequestTime(), ad);
                    }
                    break;
                // Ads of any other markup are neither cached nor delivered, and the listener gets
                // no failure callback; a null markup type is handled the same way.
                default:
                    com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG, "Unknown markup type = " + firstAdContentType);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void registerAdContent(Ad ad) {
        if (ad != null && ad.getMarkupType().equalsIgnoreCase(
                "inmobiJson")) {
            // the callback is registered with the first asset only; every asset is then added for this ad
            boolean includeResourceFiles = false;
            for (String contentUrl : ad.getAssetUrls()) {
                if (!includeResourceFiles) {
                    AssetStore.getInstance().addListener(contentUrl, callback);
                    includeResourceFiles = true;
                }

                AssetStore.getInstance().addAsset(contentUrl, ad.getClientRequestId());
            }

            // An inmobiJson ad with no asset URLs reports its preload state as true to the
            // listener at once.
            if (!includeResourceFiles) {
                listener.onPreloadStateChanged(currentRequest.getRequestTime(), true);
            }
        }
    }

    /*
     * convert the json body of an ad response into ad objects.
     */
    private List<Ad> parseAdResponse(AdFetchError adResponse) {
        List<Ad> ads = new ArrayList<Ad>();
        JSONObject jsonResponse;
        try {
            // getString and getJSONArray throw JSONException when requestId or ads is missing, so
            // either case ends in the catch below and a null result.
            jsonResponse = new JSONObject(adResponse.getResponseBody());
            String uId = jsonResponse.getString("requestId").trim();
            JSONArray appAdList = jsonResponse.getJSONArray("ads");
            if (null != appAdList) {
                // At most fetchLimit ads are parsed; a fetch limit of 2 with 5 ads in the response
                // parses only ads 0 and 1.
                int adsReturned = Math.min(adResponse.getRequest().getFetchLimit(), appAdList.length());
                for (int adLoopVar = 0; adLoopVar < adsReturned; adLoopVar++) {
                    // The id passed fifth joins the trimmed requestId with the ad's index, giving
                    // ids like id_0 and id_1 within one response.
                    Ad ad = AdParser.parse(appAdList.getJSONObject(adLoopVar),
                            adResponse.getRequest().getRequestTime(),
                            adResponse.getRequest().getContentType(),
                            adResponse.getRequest().getPlacementId(),
                            uId + "_" + adLoopVar,
                            adResponse.getRequest().getClientRequestId(),
                            currentRequest.getSegment());
                    // Ads that AdParser rejects come back null and are dropped; only when every
                    // parsed ad is dropped does the method return null.
                    if (ad != null) {
                        ads.add(ad);
                    }
                }

                if (adsReturned > 0 && ads.isEmpty()) {
                    return null;
                }
            }
        } catch (JSONException e) {
            com.inmobi.commons.core.utilities.Logger.log(com.inmobi.commons.core.utilities.LogLevel.DEBUG, "Error while parsing ad response.", e);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("errorCode", "ParsingError");
            params.put("reason", e.getLocalizedMessage());
            params.put("loadLatency", SystemClock.elapsedRealtime() - lastRequestTime);
            // The parse failure is tracked as a ServerError with errorCode "ParsingError"; the
            // null result makes onAdResponse report an internal error.
            listener.trackEvent("ads", "ServerError", params);

            ads = null;
        }
        return ads;
    }

    /*
     * report a failed ad request to the ad listener, unless an ad was already available
     */
    @Override
    public final void onAdError(AdFetchError aEr) {
        // When an ad was already delivered, the error is neither tracked nor reported.
        if (!adFilled) {
            Map<String, Object> params = new HashMap<String, Object>();
            // errorCode is tracked as the numeric value of the network error code, turned into a
            // string.
            params.put("errorCode", String.valueOf(aEr.getNetworkError().getErrorCode().getValue()));
            params.put("reason", aEr.getNetworkError().getErrorMessage());
            params.put("loadLatency", SystemClock.elapsedRealtime() - lastRequestTime);
            listener.trackEvent("ads", "ServerError", params);
            listener.onAdFailed(currentRequest.getRequestTime(), aEr.getError());
        }
    }
}
