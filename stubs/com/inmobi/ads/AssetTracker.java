// Stand-in for the missing AssetTracker of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AssetTracker {
    String getUrl() {
        return null;
    }

    int getRetryCount() {
        return 0;
    }

    TrackerEventType getEventType() {
        return null;
    }
}
