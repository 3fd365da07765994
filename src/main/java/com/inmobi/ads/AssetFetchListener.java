/*
 * Applies asset fetch results to the AssetStore reached through the owner's storeReference; if
 * that store is gone, both callbacks only log. A success rebuilds the entry with its disk location
 * and response, saves it, passes it to AssetStore.access$500 with false and then tells the owner.
 * A failure spends one retry while any remain, stamps the attempt time, saves, and passes the
 * entry to the owner.
 */
package com.inmobi.ads;

import com.inmobi.ads.cache.AssetFetchCallback;
import com.inmobi.commons.core.network.NetworkResponse;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

final class AssetFetchListener implements AssetFetchCallback {
    final AssetFetchOwner owner;

    AssetFetchListener(AssetFetchOwner assetFetchOwner) {
        this.owner = assetFetchOwner;
    }

    @Override
    public final void onAssetFetchSucceeded(NetworkResponse response, String diskLocation, CacheEntry cacheEntry, String adKey) {
        AssetStore assetStore = this.owner.storeReference.get();
        if (assetStore != null) {
            Logger.log(LogLevel.DEBUG, "Asset fetch succeeded.Updating asset with location on disk (file://" + diskLocation + ")");
            // The rebuilt entry keeps only the original URL and takes the store's current retry
            // limit and time to live, so retries start over after a success.
            CacheEntryBuilder builder = new CacheEntryBuilder().populate(cacheEntry.getUrl(), diskLocation, response, assetStore.getConfig().getMaxRetries(), assetStore.getConfig().getTimeToLive());
            CacheEntry updatedEntry = builder.build();
            assetStore.getDiskCache();
            DiskCache.update(updatedEntry);
            AssetStore.access$500(assetStore, false, updatedEntry, adKey);
            // The owner gets the entry as it was passed in, not the rebuilt one.
            this.owner.onFetchSucceeded(cacheEntry);
            return;
        }
        Logger.log(LogLevel.DEBUG, "Encountered unexpected error in handling onAssetFetchSucceeded: AssetStore is null");
    }

    @Override
    public final void onAssetFetchFailed(CacheEntry cacheEntry) {
        AssetStore assetStore = this.owner.storeReference.get();
        if (assetStore != null) {
            Logger.log(LogLevel.DEBUG, "Asset fetch failed");
            // Retries stop at zero: 1 becomes 0, and later failures leave 0 with neither time
            // stamp nor save, yet the owner is still told every time.
            if (cacheEntry.retryCount > 0) {
                cacheEntry.retryCount--;
                cacheEntry.lastAttemptTime = System.currentTimeMillis();
                assetStore.getDiskCache();
                DiskCache.update(cacheEntry);
            }
            AssetFetchOwner.access$300(this.owner, cacheEntry);
            return;
        }
        Logger.log(LogLevel.DEBUG, "Encountered unexpected error in handling onAssetFetchFailed: AssetStore is null");
    }
}
