/*
 * Base activity that the app's screens extend. On create it runs an expiry check and fetches the
 * analytics instance, and on resume it rebuilds the calculation parameters from saved settings
 * when none are loaded. Between resume and pause it adds the time spent and a view count per
 * screen to JSON maps kept in private preferences. SCMainActivity, matched by simple class name,
 * skips the expiry check, the analytics lookup and the resume-time stats log, but is still counted
 * on pause. Static helpers count named events, time screen loads and send the elapsed time as a
 * timing hit.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONObject;

import av.horoscope.util.CalculationParameters;

public class AvActivity extends AppCompatActivity {

    /**
     * Set from every created screen other than SCMainActivity.
     */
    public static FirebaseAnalytics analytics;
    /**
     * Epoch milliseconds of the last resetLoadTimer call, or 0 when no timing is pending.
     */
    private static long loadStartTime = 0;
    /**
     * Minutes between expiry warnings, indexed by the stored currentRemaining value; only 0 to 5
     * are valid indices, and index 2 gives 10 minutes.
     */
    private static final int[] reminderMinutes = new int[]{0, 5, 10, 15, 20, 30};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class-name check makes the main screen skip both the expiry call and the analytics
        // lookup.
        if (! this.getClass().getSimpleName().equals("SCMainActivity")) {
            this.checkExpiry(false);
            analytics = FirebaseAnalytics.getInstance(this);
        }
    }

    public static View.OnClickListener clickListener = new InternetCheckListener();

    /**
     * Wall-clock time of the latest onResume, which onPause uses to measure time on screen.
     */
    long resumeTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = this.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        // Parameters are rebuilt only when a place has been saved and no parameters are loaded
        // yet, so an existing set is never overwritten.
        if (prefs.getString("Place", "") != "" && AppUtils.astroParams == null) {
            AppUtils.astroParams = new CalculationParameters();
            AppUtils.astroParams.place = prefs.getString("Place", "");
            // Settings are parsed by fixed character positions. TimeZone "05:30E" yields hours 5,
            // minutes 30 and direction "E". Longitude uses three degree digits, so "076:55E" gives
            // 76, 55 and "E". Latitude follows the TimeZone layout.
            AppUtils.astroParams.zoneHours = Integer.valueOf(prefs.getString("TimeZone", "").substring(0, 2));
            AppUtils.astroParams.zoneMinutes = Integer.valueOf(prefs.getString("TimeZone", "").substring(3, 5));
            AppUtils.astroParams.zoneDirection = prefs.getString("TimeZone", "").substring(5);
            AppUtils.astroParams.longitudeDegrees = Integer.valueOf(prefs.getString("Longitude", "").substring(0, 3));
            AppUtils.astroParams.longitudeMinutes = Integer.valueOf(prefs.getString("Longitude", "").substring(4, 6));
            AppUtils.astroParams.longitudeDirection = prefs.getString("Longitude", "").substring(6);
            AppUtils.astroParams.latitudeDegrees = Integer.valueOf(prefs.getString("Latitude", "").substring(0, 2));
            AppUtils.astroParams.latitudeMinutes = Integer.valueOf(prefs.getString("Latitude", "").substring(3, 5));
            AppUtils.astroParams.latitudeDirection = prefs.getString("Latitude", "").substring(5);
            // Date and time fields come from the device clock at resume; Calendar.MONTH counts
            // from zero, hence the +1.
            Calendar calendar = new GregorianCalendar();
            AppUtils.astroParams.day = calendar.get(Calendar.DAY_OF_MONTH);
            AppUtils.astroParams.month = calendar.get(Calendar.MONTH) + 1;
            AppUtils.astroParams.year = calendar.get(Calendar.YEAR);
            AppUtils.astroParams.hour = calendar.get(Calendar.HOUR_OF_DAY);
            AppUtils.astroParams.minute = calendar.get(Calendar.MINUTE);
        }

        // Recorded for every subclass, including the main screen.
        resumeTime = System.currentTimeMillis();

        String activityName = this.getClass().getSimpleName();
        if (! activityName.equals("SCMainActivity")) {

            try {
                String activityTime = getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE)
                        .getString("StatsActivityTime", "{}");

                JSONObject statsJson = new JSONObject(activityTime);
                long ms = (statsJson.has(activityName) ? statsJson.getLong(activityName) : 0);
                // Shows the total already stored for this screen; ms / 1000 is integer division,
                // so 65400 ms reports 65 seconds.
                ToastUtils.logMessage(activityName + ":" + (ms > 0 ? Math.round(ms / 1000) : 0) + " seconds");
            }catch (Exception ex) {
                if (AppState.debugMode) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        String activityName = this.getClass().getSimpleName();
        long timeNow = System.currentTimeMillis();
        // Adds the time since the last onResume to this screen's running total; for example,
        // resumed at 1000 and paused at 4500 adds 3500 ms.
        long timeThen = resumeTime;

        try {
            //increment time value
            SharedPreferences sharedPref = this.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            String activityTime = sharedPref.getString("StatsActivityTime", "{}");
            JSONObject viewJson = new JSONObject(activityTime);
            long ms = (viewJson.has(activityName) ? viewJson.getLong(activityName) : 0);
            viewJson.put(activityName, ms + (timeNow - timeThen));

            editor.putString("StatsActivityTime", viewJson.toString());
            // commit writes synchronously; the view count below is a separate read-modify-write of
            // its own key.
            editor.commit();
        } catch (Exception ex){
            if (AppState.debugMode){
                ex.printStackTrace();
            }
        }


        activityName = this.getClass().getSimpleName();

        try {
            //increment view count
            SharedPreferences sharedPref = this.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Each pause counts as one view, keyed by simple class name, and a missing entry
            // starts at 0.
            String activityCount = sharedPref.getString("StatsActivityView", "{}");
            JSONObject viewJson = new JSONObject(activityCount);
            long saved = viewJson.has(activityName) ? viewJson.getLong(activityName) : 0;
            viewJson.put(activityName, saved + 1);

            editor.putString("StatsActivityView", viewJson.toString());
            editor.commit();
        } catch (Exception ex){
            if (AppState.debugMode){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Increments the counter for name in the AppEventLog JSON kept in the stats preferences; if
     * the stored text fails to parse, the whole update is skipped.
     */
    public static void logEvent(String name, Context context) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            String eventLog = sharedPref.getString("AppEventLog", "{}");
            JSONObject eventLogJson = new JSONObject(eventLog);
            long saved = eventLogJson.has(name) ? eventLogJson.getLong(name) : 0;
            eventLogJson.put(name, saved + 1);

            editor.putString("AppEventLog", eventLogJson.toString());
            editor.commit();
        } catch (Exception ex){
            if (AppState.debugMode){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns at once when LicenseChecker reports no check is due. Unless forced, it also returns
     * while the last warning is still within the reminder interval; otherwise it asks the server
     * for the remaining days.
     */
    public final void checkExpiry(boolean force) {
        if (! LicenseChecker.shouldCheckExpiry(this)) {
            return;
        }

        SharedPreferences sharedPref = AvActivity.this.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
        int curRem = sharedPref.getInt("currentRemaining", 2);
        int warnDuration = reminderMinutes[curRem] * 60 * 1000;

        // For example, currentRemaining 2 gives 10 × 60 × 1000 = 600000 ms, so a warning shown
        // less than ten minutes ago suppresses the request. With no stored warning time, the
        // difference is the whole clock value and the request goes ahead.
        if (! force && (System.currentTimeMillis() - sharedPref.getLong("expiryWarningTime", 0)) <= warnDuration) {
            return;
        }

        String rtData = "rt=" + AppUtils.encode("APPEXPIRY") + "&device_id=" + DeviceInfo.deviceId;
        String url = SCMainActivity.getServerUrl() + SCMainActivity.getServicePath() + rtData;

        // The response text is parsed as JSON; text that is not JSON, or lacks remaining or
        // notifyBefore, lands in the catch with nothing committed.
        String resultData = Localizer.localize(url, this);
        try {
            JSONObject expiryJson = new JSONObject(resultData);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("expiryJson", expiryJson.toString());
            int remaining = expiryJson.getInt("remaining");
            editor.putInt("currentRemaining", remaining);
            int warnDays = expiryJson.getInt("notifyBefore");

            // Edits are committed only inside this branch, so the raw response and remaining are
            // saved only when a warning is shown. For example, remaining 3 with notifyBefore 7
            // warns, and remaining 0 does not.
            if (remaining > 0 && remaining <= warnDays) {
                //write current time to preferences
                editor.putLong("expiryWarningTime", System.currentTimeMillis());
                editor.commit();
                // The plural suffix is a char: 3 gives "3 days", and 1 gives "1 day" followed by a
                // space.
                String msg = String.format("SCME Lite is about to Expire in %d day%s", remaining, remaining == 1 ? ' ' : 's');
                ExpiryMessageHelper.showMessage(this, msg);
            }
        }catch (Exception e) {

            if (AppState.debugMode) {
                ToastUtils.logMessage(e.getMessage());
            }
        }
    }

    /**
     * Starts a load timing that sendLoadTimeAnalytics later reads.
     */
    protected static void resetLoadTimer() {
        Calendar calendar = Calendar.getInstance();
        AvActivity.loadStartTime = calendar.getTimeInMillis();
    }

    protected static void sendLoadTimeAnalytics(Context context, String variable, String label) {
        //set analytics for load time
        if (AvActivity.loadStartTime > 0) {
            // Nothing is sent without a prior reset, and the reset to 0 at the end means each
            // resetLoadTimer call yields at most one hit.
            com.google.android.gms.analytics.Tracker tracker = SCMEProApplication.getTracker(TrackerType.GLOBAL_TRACKER, context);

            com.google.android.gms.analytics.HitBuilders.TimingBuilder builder = new com.google.android.gms.analytics.HitBuilders.TimingBuilder();
            // &utc, &utt, &utv and &utl are the Measurement Protocol user-timing category, elapsed
            // milliseconds, variable and label.
            builder.set("&utc", "Load_Time");
            builder.set("&utt", Long.toString(Calendar.getInstance().getTimeInMillis() - AvActivity.loadStartTime));
            builder.set("&utv", variable);
            builder.set("&utl", label);

            tracker.send(builder.build());
        }
        AvActivity.loadStartTime = 0;
    }
}
