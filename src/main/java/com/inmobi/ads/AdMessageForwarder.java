/*
 * Turns AdListener notifications for an AdView2 into Messages posted to that view's handler, so
 * the calling thread does not run them directly. Load success, load failure, display, dismissal,
 * leaving the application and impression map to codes 1 through 6. The state, reset, pause,
 * resume, config and extras callbacks are accepted and ignored.
 */
package com.inmobi.ads;

import android.os.Message;

import java.util.Map;

final class AdMessageForwarder implements AdListener {
    final AdView2 host;

    AdMessageForwarder(AdView2 adView2) {
        this.host = adView2;
    }

    @Override
    public final void notifyAdLoaded() {
        this.host.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onStateChanged(boolean z) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void notifyAdLoadFailed(AdError adError) {
        // Message.obtain takes a message from the pool; the AdError travels in obj so that the
        // receiver can cast it back.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = adError;
        this.host.handler.sendMessage(message);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void notifyAdDisplayed() {
        this.host.handler.sendEmptyMessage(3);
    }

    @Override
    public final void notifyAdDismissed() {
        this.host.handler.sendEmptyMessage(4);
    }

    @Override
    public final void onConfigChanged(Map map) {
    }

    @Override
    public final void notifyUserLeftApplication() {
        this.host.handler.sendEmptyMessage(5);
    }

    @Override
    public final void onExtrasChanged(Map map) {
    }

    @Override
    public final void notifyAdImpressed() {
        this.host.handler.sendEmptyMessage(6);
    }
}
