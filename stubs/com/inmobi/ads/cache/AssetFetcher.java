// Stand-in for the missing asset fetcher of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads.cache;

import com.inmobi.ads.CacheEntry;

public final class AssetFetcher {
    public AssetFetcher(AssetFetchCallback callback, String adKey) {
    }

    public void fetch(CacheEntry cacheEntry) {
    }
}
