/*
 * A background service that shows at most one server-supplied ad notification per run. When the
 * TTL_NOTIFY preference is on, startNotificationCheck holds a partial wake lock, checks the
 * background data setting and runs a NotificationTask with this service. The static
 * showNotification fetches the ad list, caches it in preferences and scans it for the first entry
 * newer than "lastShownAd" and dated today. For that entry it builds a notification that opens an
 * in-app activity or a NotificationWebView, may play a sound, logs an analytics event and stores
 * the ad id. The chosen ad's type, class, URLs and the user-info JSON stay in static fields.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationService extends Service {
    /**
     * These statics are overwritten each time an ad is chosen.
     */
    public static String notificationType = "";
    public static String notificationClass = null;
    public static String notificationUrl = null;
    public static String bigPicUrl = "";
    /**
     * Built only once per process, on the first ad shown, and then reused even if the user's
     * details change.
     */
    public static String userInfoJson = null;
    SharedPreferences prefs;
    FirebaseAnalytics analytics;
    private int lagnaIndex = 0;
    private int starIndex = 0;
    private int pendingAdCount = 0;
    private int lastNotifiedId = 0;
    /**
     * Acquired in startNotificationCheck and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;

    // Fetches the server ads and shows the first one dated today that is newer than the last shown ad.
    static void showNotification(NotificationService service) {
        Intent targetIntent = null;
        int index = 0;
        String query = "rt=" + AppUtils.encode("NOTF") + "&id=" + DeviceInfo.deviceId + "&build=TM";
        String response = WebClient.fetch(SCMainActivity.getBaseUrl() + SCMainActivity.getApiPath() + query, service);
        // Only a non-null response replaces the cached "serverAds". Otherwise the list from an
        // earlier fetch is scanned again.
        if (response != null) {
            SharedPreferences.Editor editor = service.prefs.edit();
            editor.putString("serverAds", response.toString());
            editor.commit();
        }
        try {
            // Any failure while reading or parsing the list, or any single ad, ends the whole scan
            // silently in the outer catch.
            String serverAds = service.prefs.getString("serverAds", null);
            JSONArray ads = new JSONArray(serverAds);
            // Each array entry is itself a JSON string and is parsed a second time. Ids are
            // compared as base-10 integers, so with lastShownAd 12 an id "12" is skipped and "13"
            // is considered.
            for (; index < ads.length(); index++) {
                JSONObject ad = new JSONObject(ads.getString(index));
                if (Integer.parseInt(ad.getString("id"), 10) > service.prefs.getInt("lastShownAd", 0)) {
                    String date = ad.getString("date");
                    Calendar now = Calendar.getInstance();
                    // Only an exact match with the device's current date, formatted as yyyy-MM-dd
                    // in an English locale, qualifies. Newer ads for other days are passed over.
                    if (date.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now.getTime()))) {
                        notificationType = ad.getString("type");
                        notificationClass = ad.getString("class");
                        if (NotificationService.userInfoJson == null) {
                            JSONObject userInfo = new JSONObject();
                            userInfo.put("lang", nullToEmpty(AppUtils.language));
                            userInfo.put("place", nullToEmpty(AppUtils.place));
                            userInfo.put("email", nullToEmpty(AppUtils.loadUserEmail(service)));
                            userInfo.put("phone", nullToEmpty(AppUtils.phone));
                            NotificationService.userInfoJson = userInfo.toString();
                        }
                        bigPicUrl = ad.getString("bigpic");
                        notificationUrl = ad.getString("info");
                        // When bigpic is longer than 10 characters, the info URL gets the encoded
                        // user info plus build=TM. The separator depends on whether a query
                        // already exists: "page" becomes "page?ujd=…&build=TM", and "page?a=1"
                        // becomes "page?a=1&ujd=…&build=TM".
                        if (bigPicUrl.length() > 10) {
                            notificationUrl = new StringBuilder().append(notificationUrl)
                                    .append(notificationUrl.indexOf("?") >= 0 ? "&ujd=" : "?ujd=")
                                    .append(com.avision.components.ByteEncoder.encode(NotificationService.userInfoJson.getBytes()))
                                    .append("&build=TM").toString();
                        }
                        String title = ad.getString("title");
                        String appTitle = service.getResources().getText(R.string.app_title).toString();
                        String message = ad.getString("message");
                        // The sound setting is stored as a string, "1" by default. A non-numeric
                        // value throws and abandons the notification through the outer catch.
                        int soundSetting = Integer.parseInt(service.getSharedPreferences("com.galnoto.astrologytools.clickastro",
                                0).getString("TTL_NOTIFY_SOUND", "1"), 10);
                        new StringBuilder().append(soundSetting);
                        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                        PendingIntent contentIntent;
                        // For "INAPP" ads the activity class is resolved by name. 536870912 is
                        // FLAG_ACTIVITY_SINGLE_TOP, and TaskStackBuilder adds the declared parent
                        // activities so Back leads into the app. Any failure leaves contentIntent
                        // null.
                        if (notificationType.equals("INAPP")) {
                            try {
                                targetIntent = new Intent(service, Class.forName(notificationClass));
                                targetIntent.setFlags(536870912);
                                android.support.v4.app.TaskStackBuilder stackBuilder = android.support.v4.app.TaskStackBuilder.create(service);
                                stackBuilder.addNextIntentWithParentStack(targetIntent);
                                contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                            } catch (Exception e) {
                                contentIntent = null;
                            }
                        } else {
                            contentIntent = null;
                        }
                        // When no in-app intent was made, the tap opens NotificationWebView with
                        // the URL as an extra. The URL is also saved under "webview_url".
                        if (targetIntent == null || contentIntent == null) {
                            Intent webIntent = new Intent(service.getApplicationContext(), NotificationWebView.class);
                            webIntent.putExtra("url", notificationUrl);
                            SharedPreferences.Editor editor = service.prefs.edit();
                            editor.putString("webview_url", notificationUrl);
                            editor.commit();
                            contentIntent = PendingIntent.getActivity(service, 0, webIntent, 0);
                        }
                        Notification notification = new Notification(R.drawable.icon_starclockme, title,
                                System.currentTimeMillis());
                        Notification.Builder builder = new Notification.Builder(service);
                        // On API 16 and above, the notification uses the compat builder with a
                        // big-text style showing the app title and the message, and it
                        // auto-cancels.
                        if (Build.VERSION.SDK_INT >= 16) {
                            Bitmap largeIcon = BitmapFactory.decodeResource(service.getResources(),
                                    R.drawable.icon_starclockme);
                            android.support.v4.app.NotificationCompat.Builder compatBuilder = new android.support.v4.app.NotificationCompat.Builder(service)
                                    .setSmallIcon(R.drawable.icon_starclockme);
                            android.support.v4.app.NotificationCompat.BigTextStyle textStyle = new android.support.v4.app.NotificationCompat.BigTextStyle();
                            textStyle.setBigContentTitle(appTitle);
                            textStyle.bigText(message);
                            compatBuilder.setStyle(textStyle);
                            compatBuilder.setLargeIcon(largeIcon);
                            compatBuilder.setSmallIcon(R.drawable.icon_starclockme);
                            compatBuilder.setContentIntent(contentIntent);
                            compatBuilder.setAutoCancel(true);
                            notification = compatBuilder.build();
                        }
                        // With a big-picture URL on API 16 and above, the big-text notification is
                        // replaced by a BigPictureStyle one. downloadBitmap blocks on the network
                        // and returns null on failure, so this must run off the main thread.
                        if (Build.VERSION.SDK_INT >= 16 && bigPicUrl.length() > 10) {
                            Bitmap bigPicture = downloadBitmap(bigPicUrl);
                            builder.setAutoCancel(true);
                            builder.setTicker(appTitle);
                            builder.setContentTitle(title);
                            builder.setContentText(message);
                            builder.setSmallIcon(R.drawable.icon_starclockme);
                            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bigPicture)
                                    .setBigContentTitle(appTitle).setSummaryText(message));
                            builder.setContentIntent(contentIntent);
                            builder.build();
                            notification = builder.getNotification();
                        }
                        // The id is title.hashCode(), so a later ad with the same title replaces
                        // the earlier notification.
                        notificationManager.notify(title.hashCode(), notification);
                        if (soundSetting == 1) {
                            try {
                                // Type 2 is RingtoneManager.TYPE_NOTIFICATION. The sound plays
                                // only when the setting is 1.
                                Uri defaultUri = RingtoneManager.getDefaultUri(2);
                                RingtoneManager.getRingtone(service.getApplicationContext(), defaultUri).play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        service.analytics = FirebaseAnalytics.getInstance(service);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", notificationType);
                        service.analytics.logEvent("GeneralAdNotificationReceived", bundle);
                        // Storing the id stops this ad from qualifying again. The return means at
                        // most one notification per call.
                        SharedPreferences.Editor editor = service.prefs.edit();
                        editor.putInt("lastShownAd", Integer.parseInt(ad.getString("id"), 10));
                        editor.commit();
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startNotificationCheck() {
        // With TTL_NOTIFY not equal to 1 nothing happens: no wake lock and no task. The default of
        // 1 means enabled.
        if (getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE).getInt("TTL_NOTIFY", 1) == 1) {
            Log.e("scme", "Service Started");
            this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AV_APP");
            this.wakeLock.acquire();
            // The wake lock is taken before this check. When background data is off the service
            // stops itself, and onDestroy releases the lock.
            if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getBackgroundDataSetting()) {
                this.prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                this.lagnaIndex = this.prefs.getInt("currentLagna", 0);
                this.starIndex = this.prefs.getInt("currentStar", 0);
                new NotificationTask(this).execute(new Void[0]);
                return;
            }
            stopSelf();
        }
    }

    /**
     * Keeps the user-info JSON fields as empty strings instead of nulls.
     */
    static String nullToEmpty(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Both start paths run the same check. START_NOT_STICKY means the system will not recreate the
     * service after killing it.
     */
    public void onStart(Intent intent, int startId) {
        startNotificationCheck();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        startNotificationCheck();
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }
    }

    /**
     * Opens the URL and decodes the response stream. Any exception yields null, and the connection
     * is never explicitly closed.
     */
    static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection ucon = (HttpURLConnection) new URL(url).openConnection();
            ucon.setDoInput(true);
            ucon.connect();
            bitmap = BitmapFactory.decodeStream(ucon.getInputStream());
        } catch (Exception exception) {
        }
        return bitmap;
    }
}
