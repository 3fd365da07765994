/*
 * Wraps a ViewAsset adapter, which inflates, binds and releases the native ad views, while an
 * ImpressionTracker watches the strand video view for impressions. Starting and stopping reach the
 * ImpressionTracker only while the context is still held and the ad is not destroyed. Any
 * exception from either is logged and sent as a crash event, and the adapter call in the finally
 * block still runs. After destroyTracking clears the context reference, start and stop no longer
 * reach the ImpressionTracker.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.telemetry.CrashEvent;
import com.inmobi.commons.core.telemetry.TelemetryComponent;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.lang.ref.WeakReference;

class NativeAdImpressionTracker extends BaseImpressionTracker {
    /**
     * Weak, so this tracker does not keep the context reachable; once it is cleared, tracking
     * start and stop skip the ImpressionTracker.
     */
    private final WeakReference contextRef;
    private final ImpressionTracker impressionTracker;
    private static final String className;

    private final ViewAsset adapter;

    NativeAdImpressionTracker(Context context, AdImpression adImpression, ViewAsset assetAdapter) {
        super(adImpression);
        contextRef = new WeakReference(context);
        adapter = assetAdapter;
        impressionTracker = new ImpressionTracker();
    }

    @Override
    public final View getAdView(View contentView, ViewGroup container, boolean attach) {
        return adapter.inflate(contentView, container, attach);
    }

    @Override
    public final View getFallbackView() {
        return adapter.getView();
    }

    @Override
    public final void startTrackingForImpression(ImpressionParams params, View... childViews) {
        try {
            AdImpression adImpression = (AdImpression) getAd();
            // A container that is not a NativeStrandVideoWrapper throws ClassCastException here,
            // which the catch below logs and reports like any other failure.
            NativeStrandVideoWrapper nativeStrandVideoWrapper = (NativeStrandVideoWrapper) adImpression.getContainerView();
            Context context = (Context) contextRef.get();
            if ((null != context) && (null != nativeStrandVideoWrapper) && (!adImpression.isDestroyed())) {
                NativeStrandVideoView nativeStrandVideoView = nativeStrandVideoWrapper.getVideoView();
                impressionTracker.startTracking(context, nativeStrandVideoView, adImpression, params);

            }
        } catch (Exception exception) {
            Logger.log(LogLevel.INTERNAL, "Exception in startTrackingForImpression with message : " + exception.getMessage());
            TelemetryComponent.getInstance().reportEvent(new CrashEvent(exception));
        } finally {
            // The wrapped adapter is always notified, even if tracking failed
            adapter.applyTo(params, childViews);
        }

    }

    @Override
    public final void stopTrackingForImpression() {
        try {
            Context context = (Context) contextRef.get();
            AdImpression adImpression = (AdImpression) getAd();
            if ((!adImpression.isDestroyed()) && (null != context)) {
                impressionTracker.stopTracking(context, adImpression);

            }

        } catch (Exception exception) {
            Logger.log(LogLevel.INTERNAL, "Exception in stopTrackingForImpression with message : " + exception.getMessage());
            TelemetryComponent.getInstance().reportEvent(new CrashEvent(exception));
        }

        finally {
            // Release runs whether or not stopping the tracker succeeded, matching the adapter
            // call made when tracking starts.
            adapter.release();
        }
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        Logger.log(LogLevel.INTERNAL, "Received event : " + adEvent.toString());

        adapter.bind(adEvent);
    }

    @Override
    public final void destroyTracking() {
        // Base cleanup runs first; then the context reference and the adapter's view are cleared.
        super.destroyTracking();
        contextRef.clear();
        adapter.clearView();
    }

    static {
        className = NativeAdImpressionTracker.class.getSimpleName();
    }
}
