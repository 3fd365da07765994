/*
 * Delivers ad lifecycle events to a publisher listener on the main thread, choosing the callback
 * from the integer in each Message's what field. The ad view and the listener are both held
 * weakly, so a queued message cannot keep either alive, and events are dropped once either is
 * collected. Each callback runs in its own try block, so an exception from publisher code is
 * logged instead of being thrown into the main looper.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.lang.ref.WeakReference;

final class AdLifecycleHandler extends Handler {
    /**
     * Weak so that pending messages do not extend the ad view's lifetime; it is read back and
     * null-checked in handleMessage.
     */
    private WeakReference adReference;
    /**
     * Read only through get() with a null check; the impression branch runs only when both this
     * reference and its target are non-null.
     */
    private WeakReference impressionListener;
    /**
     * Weak for the same reason as adReference; once the listener is collected, codes 1 to 5 do
     * nothing.
     */
    private WeakReference listenerReference;

    public AdLifecycleHandler(AdView2 adView2, AdLifecycleListener adLifecycleListener) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // posts the message.
        super(Looper.getMainLooper());
        this.adReference = new WeakReference(adView2);
        this.listenerReference = new WeakReference(adLifecycleListener);
    }

    @Override
    public final void handleMessage(Message message) {
        AdView2 adView2 = (AdView2) this.adReference.get();
        AdLifecycleListener adLifecycleListener = (AdLifecycleListener) this.listenerReference.get();
        // Both references are read once per message; if either target is gone, codes 1 to 5 are
        // skipped without logging.
        if (!(adView2 == null || adLifecycleListener == null)) {
            // The codes match those AdMessageForwarder posts: 1 load succeeded, 2 load failed with
            // the AdError in obj, 3 displayed, 4 dismissed, 5 user left the application.
            switch (message.what) {
                case 1:
                    try {
                        adLifecycleListener.onAdLoadSucceeded(adView2);
                        break;
                    } catch (Exception e) {
                    	int errorLevel = LogLevel.ERROR;
                    	String tag = AdView2.TAG;
                    	Logger.log(errorLevel, "Publisher handler caused unexpected error");
                    	int internalLevel = LogLevel.INTERNAL;
                    	String detailTag = AdView2.TAG;
                    	Logger.log(internalLevel, "onAdLoadSucceeded callback threw unexpected error: " + e.getMessage());
                        break;
                    }
                case 2:
                    try {
                        // A null obj is passed on as null; an obj of any other type throws
                        // ClassCastException, which the catch below logs as a callback error.
                        adLifecycleListener.onAdLoadFailed((AdError) message.obj);
                        break;
                    } catch (Exception e) {
                    	int errorLevel = LogLevel.ERROR;
                    	String tag = AdView2.TAG;
                    	Logger.log(errorLevel, "Publisher handler caused unexpected error");
                    	int internalLevel = LogLevel.INTERNAL;
                    	String detailTag = AdView2.TAG;
                    	Logger.log(internalLevel, "onAdLoadFailed callback threw unexpected error: " + e.getMessage());
                        break;
                    }
                case 3:
                    try {
                        adLifecycleListener.onAdDisplayed();
                        break;
                    } catch (Exception e) {
                    	int errorLevel = LogLevel.ERROR;
                    	String tag = AdView2.TAG;
                    	Logger.log(errorLevel, "Publisher handler caused unexpected error");
                    	int internalLevel = LogLevel.INTERNAL;
                    	String detailTag = AdView2.TAG;
                    	Logger.log(internalLevel, "onAdDisplayed callback threw unexpected error: " + e.getMessage());
                        break;
                    }
                case 4:
                    try {
                        adLifecycleListener.onAdDismissed();
                        break;
                    } catch (Exception e) {
                    	int errorLevel = LogLevel.ERROR;
                    	String tag = AdView2.TAG;
                    	Logger.log(errorLevel, "Publisher handler caused unexpected error");
                    	int internalLevel = LogLevel.INTERNAL;
                    	String detailTag = AdView2.TAG;
                    	Logger.log(internalLevel, "onAdDismissed callback threw unexpected error: " + e.getMessage());
                        break;
                    }
                case 5:
                    try {
                        adLifecycleListener.onUserLeftApplication();
                        break;
                    } catch (Exception e) {
                    	int errorLevel = LogLevel.ERROR;
                    	String tag = AdView2.TAG;
                    	Logger.log(errorLevel, "Publisher handler caused unexpected error");
                    	int internalLevel = LogLevel.INTERNAL;
                    	String detailTag = AdView2.TAG;
                    	Logger.log(internalLevel, "onUserLeftApplication callback threw unexpected error: " + e.getMessage());
                        break;
                    }
                default:
                    int internalLevel = LogLevel.INTERNAL;
                    String tag = AdView2.TAG;
                    Logger.log(internalLevel, "Unhandled ad lifecycle event! Ignoring ...");
                    break;
            }
        }
        // Checked separately from the first switch; it needs the ad view and a live impression
        // listener, but not the lifecycle listener.
        if (!(adView2 == null || this.impressionListener == null || this.impressionListener.get() == null)) {
            switch (message.what) {
                // Code 6 is the code that AdMessageForwarder posts from notifyAdImpressed.
                case 6:
                    try {
                        this.impressionListener.get();
                        return;
                    } catch (Exception e) {
                    	int errorLevel = LogLevel.ERROR;
                    	String tag = AdView2.TAG;
                    	Logger.log(errorLevel, "Publisher handler caused unexpected error");
                    	int internalLevel = LogLevel.INTERNAL;
                    	String detailTag = AdView2.TAG;
                    	Logger.log(internalLevel, "onAdImpressed callback threw unexpected error: " + e.getMessage());
                        return;
                    }
                default:
                    int internalLevel = LogLevel.INTERNAL;
                    String tag = AdView2.TAG;
                    Logger.log(internalLevel, "Unhandled ad lifecycle event! Ignoring ...");
                    return;
            }
        }
    }
}
