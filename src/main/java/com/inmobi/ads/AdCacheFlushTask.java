/*
 * Runnable that empties the shared AdUnitCache.adUnits map, clearing each AdUnit before its entry
 * is dropped. Any exception during the sweep is logged at debug level and sent to the crash
 * reporter, so it does not propagate out of run.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.crash.CrashEvent;
import com.inmobi.commons.core.crash.CrashReporter;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.util.Iterator;
import java.util.Map;

final class AdCacheFlushTask implements Runnable {
    final AdUnitCache cache;

    AdCacheFlushTask(final AdUnitCache cache2){
        cache = cache2;
    }

    @Override
    public final void run() {
        try {

            Logger.log(LogLevel.DEBUG, "Flushing ad unit cache due to low memory.");
            // clear each cached ad unit and drop it from the cache through the iterator
            final Iterator<Map.Entry<AdRequest2, AdUnit>> iterator = AdUnitCache.adUnits.entrySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().getValue().clear();
                // Removing through the iterator rather than the map keeps the iteration valid
                // while entries are being dropped.
                iterator.remove();
            }


        } catch (final Exception e) {
            Logger.log(LogLevel.DEBUG, "SDK encountered unexpected error in flushing ad unit cache; " + e.getMessage());
            CrashReporter.getInstance().report(new CrashEvent(e));
        }

    }
}
