// Stand-in for the missing AssetStore of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import com.inmobi.ads.cache.AssetFetchCallback;

final class AssetStore {
    private static final AssetStore INSTANCE = new AssetStore();
    final Config config = new Config();
    final DiskCache diskCache = new DiskCache();
    AssetFetchCallback fetchCallback;

    static final class Config {
        int getMaxRetries() {
            return 0;
        }

        long getTimeToLive() {
            return 0;
        }
    }

    static AssetStore getInstance() {
        return INSTANCE;
    }

    static void access$500(AssetStore store, boolean cacheHit, CacheEntry cacheEntry, String adKey) {
    }

    void addListener(String url, AssetListener listener) {
    }

    void addAsset(String url, String adKey) {
    }

    Config getConfig() {
        return config;
    }

    DiskCache getDiskCache() {
        return diskCache;
    }
}
