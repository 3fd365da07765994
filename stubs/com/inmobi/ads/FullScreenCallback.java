// Stand-in for the missing FullScreenCallback of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.util.Map;

interface FullScreenCallback {
    void onAdReady();

    void onAdRendered();

    void onAdInteraction();

    void onAdDismissed();

    void onAdEvent(Map params);

    void onAdLeftApplication();

    void recordEvent(String category, String eventType, Map params);

    default void onScreenDisplayFailed() {
    }

    default void onScreenDisplayed() {
    }

    default void onScreenDismissed() {
    }
}
