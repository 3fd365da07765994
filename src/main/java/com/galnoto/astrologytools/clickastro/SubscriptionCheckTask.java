/*
 * Asks the server, off the UI thread, whether this device is already subscribed. It then hands the
 * answer to SubscriptionUiUpdater on the activity's UI thread.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

final class SubscriptionCheckTask extends AsyncTask {
   final PurchaseDialog dialog;

   SubscriptionCheckTask(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

    @Override
    protected final Object doInBackground(Object[] params) {
      String url = SCMainActivity.getBaseUrl() + SCMainActivity.getStatsPath() + "rt=" + AppUtils.encode("CHECK-SUBSCRIBE") + "&device_id=" + DeviceInfo.deviceId;
      String response = Localizer.localize(url, this.dialog.activity);
      // Any response containing "TRUE" counts as subscribed, and all other text counts as not
      // subscribed.
      boolean subscribed = response.contains("TRUE");
      // Views may only be changed on the UI thread, so the update is posted there rather than run
      // here.
      this.dialog.activity.runOnUiThread(new SubscriptionUiUpdater(this, subscribed));
      return null;
   }
}
