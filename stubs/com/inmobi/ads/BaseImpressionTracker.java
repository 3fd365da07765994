// Stand-in for the missing BaseImpressionTracker of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.view.View;
import android.view.ViewGroup;

abstract class BaseImpressionTracker {
    private final AdImpression ad;

    BaseImpressionTracker(AdImpression ad) {
        this.ad = ad;
    }

    Object getAd() {
        return ad;
    }

    public abstract View getAdView(View contentView, ViewGroup container, boolean attach);

    public abstract View getFallbackView();

    public abstract void startTrackingForImpression(ImpressionParams params, View... childViews);

    public abstract void stopTrackingForImpression();

    public abstract void onAdEvent(AdEvent adEvent);

    public void destroyTracking() {
    }
}
