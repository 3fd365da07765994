package com.inmobi.ads;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

/**
 * The Class RefreshScheduleCallback.
 */
final class RefreshScheduleCallback implements AdRefreshCallback {
    /**
     * The BannerAdListener object.
     */
    final BannerAdListener adListener;

    /**
     * Instantiates a new refresh schedule callback.
     *
     * @param adListener the BannerAdListener object
     */
    RefreshScheduleCallback(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Called once the new ad is displayed; message 1 tells the handler the load succeeded, then
     * the next refresh is scheduled.
     */
    @Override
    public void onSuccess() {
        // Schedule next scheduled request.
        try {
            adListener.banner.handler.sendEmptyMessage(1);
            // Refresh is scheduled only after a successful display, so a display that throws logs
            // the error and schedules no further refresh from here.
            adListener.banner.scheduleRefresh();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,
                    "Encountered unexpected error in scheduling refresh for banner ad");
            Logger.log(LogLevel.INTERNAL,
                    "InMobiBanner$5.onSuccess() handler threw unexpected error: "
                            + e.getMessage());
        }

    }
}
