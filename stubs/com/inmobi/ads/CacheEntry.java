// Stand-in for the missing CacheEntry of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

public final class CacheEntry {
    String url;
    String locationOnDisk;
    int retryCount;
    long lastAttemptTime;

    String getUrl() {
        return url;
    }
}
