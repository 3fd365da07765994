/*
 * Callbacks reporting a cache entry as ready, with a cache-hit flag, or unavailable.
 */
package com.inmobi.ads;

public interface AssetListener {
    void onAssetReady(CacheEntry cacheEntry, boolean cacheHit, String adKey);

    void onAssetUnavailable(CacheEntry cacheEntry);
}
