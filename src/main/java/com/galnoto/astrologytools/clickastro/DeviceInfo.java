/*
 * Process-wide static state about the device and its account, read and written by activities and
 * listeners with no instance involved. prepareState fills dates, quotas, trial length and the
 * subscription flag from the server's JSON reply. isTrialExpired reads installedDate,
 * trialPeriodDays and lastServerDate, so it needs a completed prepareState first. Other fields are
 * set and read directly by other classes, and the getters return fixed values.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    public static int defaultPeriodDays = 30;
    public static int trialPeriodDays = 15;
    /**
     * A value of 1 makes the contact and skip dialogs call resumeFlow instead of finishing or
     * completing.
     */
    public static int flowStep = 0;
    public static boolean offlineAllowed = false;
    public static int[] quotaTable = new int[25];
    public static int dailyQuotaSeconds = 0;
    public static int offlineQuotaSeconds = 0;
    public static boolean offlineExpired = false;
    public static int dailyUsedSeconds = 0;
    public static int sessionCount = 0;
    public static int offlineUsedSeconds = 0;
    public static boolean pendingFlag = false;
    public static boolean readyFlag;
    public static boolean subscribed = false;
    /**
     * Null until a consent answer is recorded; ConsentChoiceListener then stores "1", "0" or an
     * empty string.
     */
    public static String sendDataChoice = null;
    public static String deviceId = "";
    /**
     * An empty string means no contact yet; ContactInputListener fills these only while they are
     * empty.
     */
    public static String contactPhone = "";
    public static String contactEmail = "";
    public static Calendar currentServerDate;
    public static Calendar lastServerDate;
    public static Calendar installedDate;

    // From the server's account reply (SCMainActivity.fetchServerInfo).
    public static Calendar serverTime;
    public static String modeCode;
    public static String accountId;
    public static int validDays;
    public static int totalDays;
    public static int dailyLimit;
    public static int dailyLimitSeconds;
    public static boolean isTrial;
    public static int usageCount;
    public static int dailyUsageCount;

    public static boolean testMode = false;
    public static boolean userConfirmed;
    public static boolean checkEnabled = true;
    public static int goodData;
    public static String cachedText = "";
    public static android.content.Context appContext;

    /**
     * Dates and quotas are cleared first, so a reply that fails to parse leaves them null or zero
     * rather than holding older values. Dates use the yyyy-MM-dd HH:mm:ss pattern, and subscribed
     * is true only for the value 1. A missing key or a non-numeric quota throws and stops the
     * update part way through.
     */
    public static void prepareState(String str) throws JSONException {
        currentServerDate = null;
        lastServerDate = null;
        installedDate = null;
        dailyQuotaSeconds = 0;
        offlineQuotaSeconds = 0;
        trialPeriodDays = 0;
        JSONObject jSONObject = new JSONObject(str);
        currentServerDate = AppUtils.parseDate(jSONObject.get("current_server_date").toString(), "yyyy-MM-dd HH:mm:ss");
        lastServerDate = AppUtils.parseDate(jSONObject.get("last_server_date").toString(), "yyyy-MM-dd HH:mm:ss");
        Log.i("scme", "PrepareAppState-current_ser_date: " + currentServerDate.getTime().toString());
        Log.i("scme", "PrepareAppState-last_server_date: " + lastServerDate.getTime().toString());
        installedDate = AppUtils.parseDate(jSONObject.get("installed_date").toString(), "yyyy-MM-dd HH:mm:ss");
        // Debug mode replaces the server's install date with five days before now; Calendar field
        // 5 is DATE.
        if (AppState.debugMode) {
            installedDate = Calendar.getInstance();
            installedDate.add(5, -5);
            Log.e("SCME WARNING!", "IN DEBUG MODE");
        }
        subscribed = jSONObject.getInt("subscribed") == 1;
        dailyQuotaSeconds = Integer.valueOf(jSONObject.get("daily_quota_in_seconds").toString()).intValue();
        offlineQuotaSeconds = Integer.valueOf(jSONObject.get("total_offline_quota_in_seconds").toString()).intValue();
        trialPeriodDays = Integer.parseInt(jSONObject.get("trial_period_in_days").toString(), 10);
        // offlineExpired only moves from false to true here, so a later reply cannot clear it.
        if (!offlineExpired) {
            offlineExpired = jSONObject.get("offline_expired").toString().equals("true");
        }
    }

    /**
     * Adds trialPeriodDays to the install date and compares with the last server date rather than
     * the device clock; installed on day 1 with 15 trial days, it reports expired once that date
     * passes day 16 at the install time of day.
     */
    public static boolean isTrialExpired() {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("IST"));
        if (installedDate == null) {
            Log.i("scme", "installed_date is null");
        }
        instance.setTime(installedDate.getTime());
        instance.add(5, trialPeriodDays);
        return instance.getTime().before(lastServerDate.getTime());
    }

    public static Class getHomeClass() {
        return TabviewActivity.class;
    }

    /** In test mode the purchase screen waits until the app says it is ready. */
    public static boolean checkReady() {
        return readyFlag;
    }

    /** A purchase is offered to a device that has no subscription. */
    public static boolean isEligible() {
        return !subscribed;
    }

    public static String getAppName() {
        return "TAM";
    }

    public static String getProductId() {
        return "1";
    }

    public static String getTrackingFlag() {
        return "0";
    }

    public static String getPublicKey() {
        return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    }
}
