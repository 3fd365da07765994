// Stand-in for the missing CacheCallback of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class CacheCallback implements AssetListener {
    CacheCallback(AdLoader loader) {
    }

    @Override
    public void onAssetReady(CacheEntry cacheEntry, boolean cacheHit, String adKey) {
    }

    @Override
    public void onAssetUnavailable(CacheEntry cacheEntry) {
    }
}
