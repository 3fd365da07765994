// Stand-in for the missing AdListener of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.util.Map;

// The three first-commit implementers each take a different part, so every method has an empty default.
interface AdListener {
    default void notifyAdLoaded() {
    }

    default void notifyAdLoadFailed(AdError adError) {
    }

    default void notifyAdDisplayed() {
    }

    default void notifyAdDismissed() {
    }

    default void notifyUserLeftApplication() {
    }

    default void notifyAdImpressed() {
    }

    default void onStateChanged(boolean state) {
    }

    default void onReset() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onConfigChanged(Map config) {
    }

    default void onExtrasChanged(Map extras) {
    }

    default void onFullScreenChanged(boolean fullScreen) {
    }

    default void onAdLoadSucceeded() {
    }

    default void onAdLoadFailed(AdError adError) {
    }

    default void onAdReady() {
    }

    default void onAdRendered() {
    }

    default void onAdDisplayFailed() {
    }

    default void onAdDismissed() {
    }

    default void onAdInteraction(Map<Object, Object> params) {
    }

    default void onAdClicked() {
    }

    default void onAdEvent(Map<Object, Object> params) {
    }

    default void onAdExpanded() {
    }

    default void onAdCollapsed() {
    }

    default void onAdWillRefresh() {
    }

    default void onAdPaused() {
    }

    default void onAdLeftApplication() {
    }
}
