/*
 * Handles the billing result of a purchase started from PurchaseDialog. Results are checked in
 * order: billing failure, payload device match, then allowed SKU. Each rejection shows an error
 * and dismisses the dialog, and the first two also log an analytics event. An accepted purchase is
 * appended to the local pay history, handed to HoroscopeView, logged, recorded as premium when it
 * has the premium SKU, and then consumed.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.SharedPreferences;
import android.content.Context;

import com.avision.components.BillingHelper;
import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;

final class PurchaseFinishedListener implements OnPurchaseFinishedListener {
    final PurchaseDialog dialog;

    PurchaseFinishedListener(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
      // Callbacks that arrive while the dialog has no billing helper are ignored.
      if(this.dialog.billingHelper != null) {
         if(result.isFailure()) {
            this.dialog.showError("Error purchasing: " + result);
            AvActivity.logEvent("GP_Horoscope_Failed_Unknown", this.dialog.activity);
            this.dialog.dismiss();
         } else if(!this.dialog.matchesPurchase(purchase)) {
            this.dialog.showError("Error purchasing. Authenticity verification failed.");
            AvActivity.logEvent("GP_Horoscope_Failed_Authentication", this.dialog.activity);
            this.dialog.dismiss();
         } else if(!purchase.getSku().equals("scmelite.item.fh") && !purchase.getSku().equals("scmelite.item.premium4")) {
            this.dialog.showError("Invalid SKU");
            this.dialog.dismiss();
         } else {
            try {
               // Appends the purchase, stamped with the current time, to the stored pay history
               JSONObject purchaseJson = new JSONObject(purchase.getOriginalJson());
               String purchaseTime = AppUtils.getCurrentTime();
               purchaseJson.put("purchaseTime", purchaseTime);
               // Each record is stored as a JSON string element inside the array, not as a nested
               // object; a missing history starts as an empty array.
               String record = purchaseJson.toString();
               AvActivity activity = this.dialog.activity;
               SharedPreferences preferences = activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = preferences.edit();
               JSONArray history = new JSONArray(preferences.getString("payHistory", "[]"));
               history.put(record);
               String historyJson = history.toString();
               editor.putString("payHistory", historyJson);
               editor.commit();
               ((HoroscopeView)this.dialog.activity).processOnlineHoroscope(HoroscopeView.getTimestamp(purchase.getDeveloperPayload()), purchase.getOriginalJson(), 0);
               AvActivity.logEvent("GP_Horoscope_Buy_Success", this.dialog.activity);
               if(purchase.getSku().equals("scmelite.item.premium4")) {
                  AvActivity.logEvent("GP_Horoscope_PremiumSub_Success", this.dialog.activity);
                  In_app_Purchase_Activity.recordPremiumPayment(purchase.getOriginalJson(), true, this.dialog.activity);
               }

               BillingHelper billingHelper = this.dialog.billingHelper;
               OnConsumeFinishedListener consumeListener = this.dialog.emptyConsumeListener;
               // Consumption starts only after the purchase has been recorded and processed.
               billingHelper.consumeAsync(purchase, consumeListener);
               this.dialog.dismiss();
            } catch (Exception e) {
               // An exception after commit leaves the history entry saved, even though the error
               // is shown and the purchase is not consumed here.
               this.dialog.showError("Error while saving purchased item");
               this.dialog.dismiss();
            }
         }
      }

   }
}
