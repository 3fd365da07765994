/*
 * ComponentCallbacks implementation that passes a system low-memory signal to
 * AdUnitCache.flushAllCaches along with the held cache, and ignores configuration changes.
 */
package com.inmobi.ads;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

final class AdCacheLowMemoryCallbacks implements ComponentCallbacks {
    final AdUnitCache cache;

    AdCacheLowMemoryCallbacks(final AdUnitCache cache2){
        cache = cache2;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {

    }

    @Override
    public final void onLowMemory() {
        AdUnitCache.flushAllCaches(cache);
    }
}
