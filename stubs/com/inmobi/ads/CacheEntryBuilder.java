// Stand-in for the missing CacheEntryBuilder of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import com.inmobi.commons.core.network.NetworkResponse;

final class CacheEntryBuilder {
    String url;
    int retryCount;
    long expiryTime;

    CacheEntryBuilder populate(String url, String diskLocation, NetworkResponse response, int maxRetries, long timeToLive) {
        this.url = url;
        return this;
    }

    CacheEntry build() {
        CacheEntry entry = new CacheEntry();
        entry.url = url;
        entry.retryCount = retryCount;
        return entry;
    }
}
