/*
 * Declares the five publisher callbacks that AdLifecycleHandler calls on the main thread.
 */
package com.inmobi.ads;

public interface AdLifecycleListener {
    void onAdDismissed();

    void onAdDisplayed();

    void onAdLoadFailed(AdError adError);

    void onAdLoadSucceeded(AdView2 adView2);

    void onUserLeftApplication();
}
