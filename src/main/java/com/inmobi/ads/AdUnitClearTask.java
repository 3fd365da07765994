/*
 * Runnable that clears the single AdUnit it was built with. If clear throws an Exception, run
 * catches it. It logs the message at debug level and a generic note at error level, then reports
 * the exception to the crash reporter, so run itself lets no Exception escape.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.crash.CrashEvent;
import com.inmobi.commons.core.crash.CrashReporter;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

final class AdUnitClearTask implements Runnable {
    final AdUnitCache cache;

    final AdUnit adUnit;

    AdUnitClearTask(final AdUnitCache cache2, final AdUnit adUnit2){
        cache = cache2;
        adUnit = adUnit2;
    }
    @Override
    public final void run() {
        try{
            adUnit.clear();
        }catch (final Exception e){
            Logger.log(LogLevel.DEBUG, "Encountered an unexpected error clearing the ad unit: "+ e.getMessage());
            Logger.log(LogLevel.ERROR, "SDK encountered an unexpected error clearing an old ad");
            CrashReporter.getInstance().report(new CrashEvent(e));

        }
    }
}
