// Stand-in for the missing AdUnit of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

class AdUnit {
    void clear() {
    }

    void reportEvent(String category, String eventType) {
    }

    boolean isRefreshBlocked() {
        return false;
    }

    void setAdSize(Object frameSize) {
    }

    void loadAd(boolean refreshOnLoad) {
    }
}
