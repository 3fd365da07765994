// Stand-in for the missing AdRequest of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

interface AdRequest {
    void onScreenDisplayFailed();

    void onScreenDisplayed(Object adTag);

    void onScreenDismissed(Object adTag);
}
