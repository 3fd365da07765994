// Stand-in for the missing InMobiBanner of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

final class InMobiBanner extends View {
    Handler handler;
    AdListener adListener;
    AdUnit displayedAdUnit;
    AdUnit loadingAdUnit;
    int widthInDp;
    int heightInDp;

    InMobiBanner(Context context) {
        super(context);
    }

    boolean hasValidSize() {
        return false;
    }

    void setupAdUnit() {
    }

    boolean isAdUnitReady() {
        return false;
    }

    Object getFrameSize() {
        return null;
    }

    void displayAd(AdRefreshCallback callback) {
    }

    void scheduleRefresh() {
    }
}
