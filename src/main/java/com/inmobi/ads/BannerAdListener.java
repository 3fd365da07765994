/*
 * Relays a banner's ad lifecycle callbacks to its InMobiBanner, mostly by posting messages to the
 * banner's handler with a "what" code per event (2 load failed, 3 will refresh, 4 dismissed, 5
 * interaction, 6 paused, 7 ad event), so the handler processes them off the calling thread. Load
 * success, failure and dismissal also drive the refresh cycle through scheduleRefresh or
 * RefreshScheduleCallback. Exceptions in these paths are logged rather than thrown back to the
 * caller.
 */
package com.inmobi.ads;

import android.os.Message;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.util.Map;

/**
 * The Class BannerAdListener.
 */
final class BannerAdListener implements AdListener {
    /**
     * The InMobiBanner object.
     */
     final InMobiBanner banner;

    /**
     * Instantiates a new banner ad listener.
     *
     * @param banner the banner instance.
     */
    BannerAdListener(InMobiBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAdExpanded() {
    }

    @Override
    public final void onAdCollapsed() {
    }

    @Override
    public final void onFullScreenChanged(boolean fullscreen) {
        // Not handled for banner
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdWillRefresh() {
        banner.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onAdLoadSucceeded() {
        try {
            // A null displayedAdUnit means nothing is shown yet, so the first ad always displays;
            // a refresh-blocked unit keeps the new ad from replacing it.
            if (banner.displayedAdUnit == null || !banner.displayedAdUnit.isRefreshBlocked()) {
                // After a successful display, the callback posts message 1 and schedules the next
                // refresh, so refresh timing starts only once the ad is on screen.
                banner.displayAd(new RefreshScheduleCallback(this));
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,
                    "Encountered unexpected error in loading banner ad");
            Logger.log(LogLevel.INTERNAL,
                    "InMobiBanner$2.onAdLoadSucceeded() handler threw unexpected error: "
                            + e.getMessage());
        }
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        // The banner's handler handles the event
        // when the ad load fails.
        try {
            Message m = Message.obtain();
            m.what = 2;
            // The handler receives the AdError through obj, so it can report the specific failure.
            m.obj = adError;

            banner.handler.sendMessage(m);

            // Refresh is scheduled even on failure, so one failed load does not stop the
            // auto-refresh cycle.
            banner.scheduleRefresh();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,
                    "Encountered unexpected error in loading banner ad");
            Logger.log(LogLevel.INTERNAL,
                    "InMobiBanner$2.onAdLoadFailed() handler threw unexpected error: "
                            + e.getMessage());
        }

    }

    /**
     * Dismiss banner ad
     */
    @Override
    public final void onAdDismissed() {
        try {
            // Dismissal restarts the refresh timer before the handler is told about it.
            banner.scheduleRefresh();
            banner.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,
                    "Encountered unexpected error in closing banner ad");
            Logger.log(LogLevel.INTERNAL,
                    "InMobiBanner$2.onAdDismissed() handler threw unexpected error: "
                            + e.getMessage());
        }

    }

    @Override
    public final void onAdInteraction(Map<Object, Object> params) {
        Message m = Message.obtain();
        m.what = 5;
        m.obj = params;
        this.banner.handler.sendMessage(m);
    }

    @Override
    public final void onAdReady() {

    }

    @Override
    public final void onAdPaused() {
        banner.handler.sendEmptyMessage(6);
    }

    @Override
    public final void onAdEvent(Map<Object, Object> adInfo) {
        Message m = Message.obtain();
        m.what = 7;
        m.obj = adInfo;
        this.banner.handler.sendMessage(m);
    }
}
