// Stand-in for the missing AssetFetchOwner of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.lang.ref.WeakReference;

final class AssetFetchOwner {
    final WeakReference<AssetStore> storeReference = new WeakReference<AssetStore>(AssetStore.getInstance());

    static void access$300(AssetFetchOwner owner, CacheEntry cacheEntry) {
    }

    void onFetchSucceeded(CacheEntry cacheEntry) {
    }
}
