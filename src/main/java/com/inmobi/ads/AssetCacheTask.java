/*
 * Caches one asset URL for an ad key. A DiskCache entry with a non-empty location whose file still
 * exists counts as a hit: it is passed to AssetStore.access$500 with true and the task stops.
 * Otherwise a fresh entry with the store's retry count and expiry is written and handed to an
 * AssetFetcher that reports to the store's fetchCallback.
 */
package com.inmobi.ads;

import com.inmobi.ads.cache.AssetFetcher;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;
import java.io.File;

final class AssetCacheTask implements Runnable {
    final String url;
    final String adKey;
    final AssetStore store;

    AssetCacheTask(AssetStore assetStore, String url, String adKey) {
        this.store = assetStore;
        this.url = url;
        this.adKey = adKey;
    }

    @Override
    public final void run() {
        Logger.log(LogLevel.DEBUG, "Attempting to cache remote URL: " + this.url);
        CacheEntry cachedEntry = DiskCache.findByUrl(this.url);
        // A null or empty location is treated like a missing entry: the task goes straight to
        // fetching without deleting anything.
        if (cachedEntry != null && cachedEntry.locationOnDisk != null && cachedEntry.locationOnDisk.length() != 0) {
            Logger.log(LogLevel.DEBUG, "Found disk cache location (" + cachedEntry.locationOnDisk + ")");
            Logger.log(LogLevel.DEBUG, "Checking if file exists at this location ...");
            if (new File(cachedEntry.locationOnDisk).exists()) {
                Logger.log(LogLevel.DEBUG, "Cache hit; file exists location on disk (" + cachedEntry.locationOnDisk + ")");
                AssetStore.access$500(this.store, true, cachedEntry, this.adKey);
                return;
            }
            Logger.log(LogLevel.DEBUG, "File does not exist at location (" + cachedEntry.locationOnDisk + ")");
            // The recorded file is gone, so the stale entry is dropped before fetching again
            DiskCache.delete(cachedEntry);
        }
        CacheEntryBuilder builder = new CacheEntryBuilder();
        String assetUrl = this.url;
        int retryCount = this.store.config.getMaxRetries();
        long timeToLive = this.store.config.getTimeToLive();
        builder.url = assetUrl;
        builder.retryCount = retryCount;
        // Expiry is absolute wall-clock time, for example now 1000 ms plus a time to live of
        // 3600000 ms gives 3601000.
        builder.expiryTime = System.currentTimeMillis() + timeToLive;
        cachedEntry = builder.build();
        // Looked up again rather than reusing the first result, because that entry may have been
        // deleted above; a surviving row is updated, otherwise a new one is inserted.
        if (DiskCache.findByUrl(this.url) != null) {
            DiskCache.update(cachedEntry);
        } else {
            this.store.diskCache.insert(cachedEntry);
        }
        Logger.log(LogLevel.DEBUG, "Cache miss; attempting to cache asset");
        new AssetFetcher(this.store.fetchCallback, this.adKey).fetch(cachedEntry);
    }
}
