// Stand-in for the missing AdCache of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.util.ArrayList;
import java.util.List;

final class AdCache {
    private static final AdCache INSTANCE = new AdCache();

    static AdCache getInstance() {
        return INSTANCE;
    }

    static int removeExpiredAds(String contentType, long expiry) {
        return 0;
    }

    static int countAds(long requestTime, String placementId, MonetizationContext segment) {
        return 0;
    }

    List<Ad> getAds(long requestTime, String placementId, MonetizationContext segment) {
        return new ArrayList<Ad>();
    }

    Ad getAd(long requestTime, String placementId, MonetizationContext segment) {
        return null;
    }

    void addAds(List<Ad> ads, int maxCacheSize, String contentType) {
    }
}
