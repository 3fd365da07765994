/*
 * Sets up crash reporting at start: ACRA is initialised and its reports go to an
 * ErrorReportSender, then the app tracker is stored in AppUtils.tracker.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Application;
import android.content.Context;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * The application: crash reports go to ErrorReportSender's file, and each kind of analytics
 * tracker is made once.
 */
@ReportsCrashes(formKey = "")
public class SCMEProApplication extends Application {

    /**
     * An EnumMap keyed by TrackerType, so there is at most one entry per type.
     */
    private static final java.util.Map<TrackerType, com.google.android.gms.analytics.Tracker> trackers =
            new java.util.EnumMap<TrackerType, com.google.android.gms.analytics.Tracker>(TrackerType.class);

    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
        ACRA.getErrorReporter().setReportSender(new ErrorReportSender());
        AppUtils.tracker = getTracker(TrackerType.APP_TRACKER, this);
    }

    /**
     * Synchronized, so two threads asking for the same type at once cannot both find it missing
     * and create two; the context argument is not used.
     */
    static synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerType type, Context context) {
        if (!trackers.containsKey(type))
            trackers.put(type, new com.google.android.gms.analytics.Tracker());
        return trackers.get(type);
    }
}
