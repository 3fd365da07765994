// Stand-in for the missing AdImpression of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.view.View;

import java.util.Map;

final class AdImpression {
    FullScreenCallback getFullScreenCallback() {
        return null;
    }

    Object getVideoAd() {
        return null;
    }

    PlacementType getPlacementType() {
        return null;
    }

    FQBeaconEventHandler getEventHandler() {
        return null;
    }

    Map getTrackerUrl(AdTag adTag) {
        return null;
    }

    AdImpression getParentImpression() {
        return null;
    }

    View getContainerView() {
        return null;
    }

    boolean isDestroyed() {
        return false;
    }
}
