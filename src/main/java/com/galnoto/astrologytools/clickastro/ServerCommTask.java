/*
 * Runs a server check in the background and acts on the result on the UI thread. doInBackground
 * returns -1 or 0. At startup it fetches full server info and fails if any required DeviceInfo
 * field is unset; otherwise it refreshes server time only when shouldCheckServerTime says so.
 * onPostExecute passes -1 to the handler as code 2. Otherwise it either shows the selected item
 * or, at startup, saves trial and offline-expiry flags, checks the mode, shows any expiry message,
 * ends startup and reports code 1. The handler field must be set before the task runs.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.content.Context;

import java.util.Calendar;

/*
 Async Class to handle Server Communication
 */
final class ServerCommTask extends AsyncTask {

    final SCMainActivity activity;

	/*
	 Notified with the result code when the task completes
	 */
	ProgressListener handler = null;

    ServerCommTask(SCMainActivity activity) { this.activity = activity; }

	@Override
	protected final Object doInBackground(Object[] params) {

		int retVal = 0;

		// With no network the result stays 0 and serverTime is not touched, so the post-execute
		// step proceeds as if the check passed.
		if (AppUtils.isNetworkAvailable(activity.context )) {
			// Cleared first so that a fetch which leaves it unset counts as a failure in the
			// checks below.
			DeviceInfo.serverTime = null;
			if (SCMainActivity.isStartup) {
				Log.i("scme", "serverCommTask 1");
				activity.fetchServerInfo();
				Log.i("scme", "serverCommTask 2");
				if (DeviceInfo.modeCode == null || DeviceInfo.accountId == null
						|| DeviceInfo.serverTime == null || DeviceInfo.validDays == 0
						|| DeviceInfo.totalDays == 0 || DeviceInfo.dailyLimit == 0) {

					retVal = -1;
					Log.i("scme", "serverCommTask 3");
				} else {
					retVal = 0;
				}

			} else if (SCMainActivity.shouldCheckServerTime()) {
				Log.i("scme", "serverCommTask 4");
					// lastServerCheck is updated even when the fetch returns null, which yields
					// -1.
					DeviceInfo.serverTime = activity.fetchServerTime();
					SCMainActivity.lastServerCheck = Calendar.getInstance();
					Log.i("scme", "serverCommTask 5");
					if (DeviceInfo.serverTime == null) {
						retVal = -1;
					}
			} else {
				// no server time check needed; use the device clock
				DeviceInfo.serverTime = Calendar.getInstance();
			}
		}
		Log.i("scme", "serverCommTask 6; retVal: " + retVal);
		return retVal;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer retVal = (Integer) result;
		Log.i("scme", "onPostExecute 1");

		if (retVal == -1) {
			Log.i("scme", "onPostExecute 3");
			handler.onProgress(2);
			Log.i("scme", "onPostExecute 4");

		} else {
			if (!SCMainActivity.isStartup) {

				Log.i("scme", "onPostExecute: not Startup");

				if (retVal == -1)
					DeviceInfo.serverTime = Calendar.getInstance();
				activity.displayItem(AppState.selectedGridItem);

			} else {

				activity.onlinePrefs = activity.getSharedPreferences("ONLINEPROT", Context.MODE_PRIVATE);
				SharedPreferences.Editor editPrefs;
				Log.i("scme", "off_Expired: "
						+ activity.onlinePrefs.getBoolean("offline_expired", false));

				if (DeviceInfo.isTrial) { // check for trial version

					// A trial that has not expired resets the usage counters only once, tracked by
					// dataLoaded. An expired trial clears dataLoaded, and the flag is then saved
					// as active_subscription.
					if (!DeviceInfo.isTrialExpired()) {
						if (!AppState.dataLoaded) {
							DeviceInfo.usageCount = 0;
							DeviceInfo.dailyUsageCount = 0;
							AppState.dataLoaded = true;
						}
					} else {
						AppState.dataLoaded = false;
					}

					editPrefs = activity.onlinePrefs.edit();
					editPrefs.putBoolean("active_subscription",
							AppState.dataLoaded);
					editPrefs.commit();
				}

				// Once offline_expired is stored as true it stays true, because the stored value
				// is only replaced while it is false; it is then read back into DeviceInfo.
				if (!activity.onlinePrefs.getBoolean("offline_expired", false)) {
					Log.i("scme", "AppInfo.offline_expired: "
							+ DeviceInfo.offlineExpired);
					editPrefs = activity.onlinePrefs.edit();
					editPrefs.putBoolean("offline_expired", DeviceInfo.offlineExpired);
					editPrefs.commit();
				}

				DeviceInfo.offlineExpired = activity.onlinePrefs.getBoolean(
						"offline_expired", false);
				Log.i("scme", "ServerComm-offline_expired: "
						+ (DeviceInfo.offlineExpired == false ? "false"
								: "true"));

				ServerStatus modeResult = activity.checkMode(true);

				Log.i("scme", "onPostExecute; ModeResult:"
						+ modeResult.toString() + "  OPMode: "
						+ SCMainActivity.operationalMode.toString());

				activity.refreshMode();

				if (modeResult == ServerStatus.ModeAExpired) {
					if (DeviceInfo.isTrial) { // check for trial version
						ExpiryMessageHelper.showExpiryMessage(
								activity.context,
								ExpiryType.TRIAL);
					} else { // subscription expired
						ExpiryMessageHelper.showExpiryMessage(
								activity.context,
								ExpiryType.SUBSCRIPTION);
					}
				}
				// ModeAExpired is checked on its own; the other three statuses form one chain, so
				// at most one of them shows a message.
				if (modeResult == ServerStatus.ModeBZExpired)
					ExpiryMessageHelper.showExpiryMessage(
							activity.context, ExpiryType.MODE_BZ);

				else if (modeResult == ServerStatus.ModeZDailyExpired)
					ExpiryMessageHelper.showExpiryMessage(
							activity.context, ExpiryType.DAILY_LIMIT);
				else if (modeResult == ServerStatus.ModeZTotalExpired)
					ExpiryMessageHelper.showExpiryMessage(
							activity.context, ExpiryType.TOTAL_LIMIT);

				// isStartup is cleared before finishStartup runs and before the handler receives
				// code 1.
				SCMainActivity.isStartup = false;
				activity.finishStartup();

				handler.onProgress(1);
				Log.i("scme", "onPostExecute 5");

			} // end of if (startup)

		}

	}

	@Override
	protected final void onPreExecute() {
		if (AppState.showAds ) {
			if (!SCMainActivity.isStartup && AppUtils.isNetworkAvailable(activity.context )) {
				AppUtils.showAd(activity.context );
			}
		}
	}

}
