package com.inmobi.ads;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;
import com.inmobi.commons.core.utilities.info.DisplayInfo;

/**
 * The Class BannerLayoutListener.
 */
final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The InMobiBanner object.
     */
     final InMobiBanner banner;

    /**
     * Instantiates a new banner layout listener.
     *
     * @param banner the banner instance
     */
     BannerLayoutListener(InMobiBanner banner) {
        this.banner = banner;
    }

    /**
     * Copies the measured pixel size into dp fields on every layout pass until the size is valid,
     * so a later load can compute its request size.
     */
    @SuppressWarnings("deprecation")
	@Override
    public final void onGlobalLayout() {

        try {
            banner.widthInDp = DisplayInfo.pxToDp(banner.getMeasuredWidth());
            banner.heightInDp = DisplayInfo.pxToDp(banner.getMeasuredHeight());
            // Compute banner dimensions from layout params
            if (banner.hasValidSize()) {
                // Remove ViewTreeObserver as soon as banner has all info on
                // height and width
                if (Build.VERSION.SDK_INT >= 16) {
                    banner.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    banner.getViewTreeObserver().removeGlobalOnLayoutListener(
                            this);
                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,
                    "InMobiBanner$1.onGlobalLayout() handler threw unexpected error");
            Logger.log(LogLevel.INTERNAL,
                    "InMobiBanner$1.onGlobalLayout() handler threw unexpected error: "
                            + e.getMessage());
        }

    }
}
