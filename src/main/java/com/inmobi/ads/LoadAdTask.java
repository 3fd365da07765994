package com.inmobi.ads;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

/**
 * The Class LoadAdTask.
 */
final class LoadAdTask implements Runnable {
    /**
     * The InMobiBanner object.
     */
    final InMobiBanner banner;

    /**
     * The refreshOnLoad flag.
     */

    final boolean refreshOnLoad;

    /**
     * Instantiates a new load ad task.
     *
     * @param banner the banner instance
     * @param enabled the flag passed on when loading the ad
     */
    LoadAdTask(InMobiBanner banner, boolean enabled) {
        this.banner = banner;
        this.refreshOnLoad = enabled;
    }

    /**
     * Runs the load flow and reports through the banner's listener; any exception is logged and
     * swallowed, so a failure here fires no load-failed callback.
     */
    @Override
    public final void run() {
        try {
            // Compute banner dimension for ad request
            if (banner.hasValidSize()) {
                banner.setupAdUnit();

                // setupAdUnit() may leave no usable unit; the size is set before loadAd() so the
                // request carries the banner's current frame size.
                if (banner.isAdUnitReady()) {
                    banner.loadingAdUnit.setAdSize(banner.getFrameSize());
                    banner.loadingAdUnit.loadAd(refreshOnLoad);
                }
            } else {
                Logger.log(LogLevel.ERROR,
                        "The height or width of the banner can not be determined");
                banner.adListener.onAdLoadFailed(new AdError(
                        AdErrorCode.INTERNAL_ERROR));
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,
                    "SDK encountered unexpected error while loading an ad");
            Logger.log(LogLevel.INTERNAL,
                    "InMobiBanner$4.run() threw unexpected error: "
                            + e.getMessage());
        }

    }
}
