package com.galnoto.astrologytools.clickastro;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Re-submission Task Class
 */
final class PremiumResubscribeTask implements Runnable {

  /** Buying History Instance */
  final BuyingHistory history;

  /** Position in the listView of the Selected Item */
  final int position;

  /**
   * Constructs a re-submission of the Selected Premium-Subscription Entry
   *
   * @param bh Instance of the Buying History Activity
   * @param pos Index of the selected Item in ListView
   */
  PremiumResubscribeTask(final BuyingHistory bh, final int pos) {
    history = bh;
    position = pos;
  }

  /**
   * Proceeds to submit the selected Subscription upon calling
   * run()
   */
  @Override
  public final void run() {
    try {
      final JSONObject json = history.getHistoryEntry(position);
      final String pid = HoroscopeView.getTimestamp(json.getString("developerPayload"));
      final StringBuilder url = new StringBuilder(SCMainActivity.getBaseUrl())
          .append(SCMainActivity.getRequestPath())
          .append("rt=").append(AppUtils.encode("RE-PREM-SUBSCRIBE"))
          .append("&device_id=").append(DeviceInfo.deviceId)
          .append("&date=").append(URLEncoder.encode(BuyingHistory.getISDate(json.getString("purchaseTime")), "utf-8"));

      final String res = Localizer.localize(url.toString(), history);
      final String msg;
      // A response is treated as success if it contains "SUCCESS" anywhere.
      if (res.contains("SUCCESS")) {
        msg = "Subscription re-submit request sent!\nPay Id : " + pid;
      }
      else {
        msg = "Unable to re-submit subscription. Please try after some time\n";
      }
      history.showMessage(msg);
      AppUtils.hideProgress();
    }
    catch (final Exception e) {
      // ignore
    }
  }
}
