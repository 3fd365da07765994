/*
 * ComponentCallbacks2 implementation that calls AdUnitCache.flushAllCaches with the held cache
 * only when the trim level equals TRIM_MEMORY_RUNNING_CRITICAL. Any other trim level, onLowMemory
 * and configuration changes do nothing.
 */
package com.inmobi.ads;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

final class AdCacheTrimCallbacks implements ComponentCallbacks2 {
    final AdUnitCache cache;

    AdCacheTrimCallbacks(final AdUnitCache cache2){
        cache = cache2;
    }


    @Override
    public final void onTrimMemory(final int level) {
        if(level == TRIM_MEMORY_RUNNING_CRITICAL){
            AdUnitCache.flushAllCaches(cache);
        }
    }


    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {

    }

    @Override
    public final void onLowMemory() {

    }
}
