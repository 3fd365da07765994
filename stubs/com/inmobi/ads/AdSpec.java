// Stand-in for the missing AdSpec of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AdSpec {
    long getExpiry() {
        return 0;
    }

    int getMinCacheThreshold() {
        return 0;
    }

    int getFetchLimit() {
        return 0;
    }

    int getMaxCacheSize() {
        return 0;
    }
}
