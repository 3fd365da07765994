// Stand-in for the missing DiskCache of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class DiskCache {
    static CacheEntry findByUrl(String url) {
        return null;
    }

    static void delete(CacheEntry cacheEntry) {
    }

    static void update(CacheEntry cacheEntry) {
    }

    void insert(CacheEntry cacheEntry) {
    }
}
