// Stand-in for the missing asset fetch callback of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads.cache;

import com.inmobi.ads.CacheEntry;
import com.inmobi.commons.core.network.NetworkResponse;

public interface AssetFetchCallback {
    void onAssetFetchSucceeded(NetworkResponse response, String diskLocation, CacheEntry cacheEntry, String adKey);

    void onAssetFetchFailed(CacheEntry cacheEntry);
}
