/*
 * Processes the outcome of consuming an owned store purchase. It acts only while the dialog's
 * billingHelper is set. For the horoscope item, it reports the purchase JSON to the server. For
 * the premium item, it hands the JSON to In_app_Purchase_Activity.recordPremiumPayment. Any
 * failure shows an error and dismisses the dialog.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ConsumeListener implements OnConsumeFinishedListener {
    final PurchaseDialog dialog;

    ConsumeListener(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onConsumeFinished(Purchase purchase, BillingResult result) {
      if(this.dialog.billingHelper != null) {
         // A failed consume shows the result in an error and closes the dialog.
         if(result.isSuccess()) {
            try {
               // Purchases whose SKU matches neither item are consumed without any further action.
               if(purchase.getSku().equals("scmelite.item.fh")) {
                  // The cast assumes the dialog's activity is a HoroscopeView. A
                  // ClassCastException falls to the catch below.
                  HoroscopeView horoscopeView = (HoroscopeView)this.dialog.activity;
                  // The order id sent to the server comes from the developer payload through
                  // HoroscopeView.getTimestamp.
                  String orderId = HoroscopeView.getTimestamp(purchase.getDeveloperPayload());
                  String purchaseData = purchase.getOriginalJson();

                  String encodedData;
                  try {
                     // The JSON is URL-encoded so its quotes and braces survive as a single query
                     // value. If the encoding fails, an empty value is sent.
                     encodedData = URLEncoder.encode(purchaseData, "utf-8");
                  } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
                     encodedData = "";
                  }

                  // Reports the consumed horoscope purchase to the server
                  StringBuilder urlBuilder = new StringBuilder(String.valueOf(SCMainActivity.getBaseUrl()));
                  urlBuilder.append(SCMainActivity.getPurchasePath());
                  urlBuilder.append("?t=PROCESS&oid=");
                  urlBuilder.append(orderId);
                  urlBuilder.append("&device_id=");
                  urlBuilder.append(DeviceInfo.deviceId);
                  urlBuilder.append("&em=");
                  // The static email was stored earlier by the email prompt or the purchase
                  // dialog.
                  urlBuilder.append(PurchaseDialog.email);
                  urlBuilder.append("&purchaseData=");
                  urlBuilder.append(encodedData);
                  String url = urlBuilder.toString();
                  // The request runs on the calling thread, and its response is fetched before
                  // this method returns.
                  String response = Localizer.localize(url, horoscopeView);
                  response.contains("SUCCESS");
               } else if(purchase.getSku().equals("scmelite.item.premium4")) {
                  String subscriptionData = purchase.getOriginalJson();
                  AvActivity activity = this.dialog.activity;
                  // The false argument is passed through unchanged to recordPremiumPayment.
                  In_app_Purchase_Activity.recordPremiumPayment(subscriptionData, false, activity);
               }
            } catch (Exception e) {
               this.dialog.showError("Error while processing purchased item");
               this.dialog.dismiss();
            }
         } else {
            this.dialog.showError("Error while consuming: " + result);
            this.dialog.dismiss();
         }
      }

   }
}
