/*
 * Handles the email prompt for a free horoscope. A valid email is stored in the static
 * PurchaseDialog.email. A purchase-shaped JSON record is then added to the payment history, and
 * the horoscope is processed online. An invalid email leaves the prompt open with a toast.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.avision.components.ToastUtils;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

final class EmailSubmitListener implements View.OnClickListener {
    final HoroscopeView horoscopeView;
    private final Dialog dialog;

    public EmailSubmitListener(HoroscopeView horoscopeView, Dialog dialog) {
      this.horoscopeView = horoscopeView;
      this.dialog = dialog;
   }

    @Override
    public final void onClick(View view) {
      EditText emailText = (EditText)this.dialog.findViewById(R.id.prompt_text);
      if(PurchaseDialog.isValidEmail(emailText.getText().toString())) {
         try {
            // The email must be stored first, because buildPurchaseJson reads PurchaseDialog.email
            // for the developer payload.
            PurchaseDialog.email = emailText.getText().toString();
            HoroscopeView.addPaymentHistory(this.horoscopeView, this.buildPurchaseJson(FreeHoroscopeActivity.horoscopeId));
            this.horoscopeView.processOnlineHoroscope(FreeHoroscopeActivity.horoscopeId, "", 1);
         } catch (Exception e) {
            ToastUtils.show(view.getContext(), "Unable to process horosocpe : JSONException");
         }

         this.dialog.dismiss();
      } else {
         ToastUtils.show(emailText.getContext(), "Invalid email id!");
      }

   }

    // Builds a purchase record for the free horoscope in the same form as a store purchase
    private String buildPurchaseJson(String horoscopeId) {
      String fallbackTime = "Unknown";

      String purchaseTime;
      try {
         // The time format gives the abbreviated weekday, day, abbreviated month, year and 24-hour
         // time. Locale.ENGLISH keeps the names English on any device.
         SimpleDateFormat format = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
         Date now = (new GregorianCalendar()).getTime();
         purchaseTime = format.format(now);
      } catch (Exception e) {
         // If formatting throws, the record still gets a purchaseTime of "Unknown".
         purchaseTime = fallbackTime;
      }

      StringBuilder json = new StringBuilder("{\"packageName\":\"");
      json.append(this.horoscopeView.getPackageName());
      json.append("\",\"orderId\":\"");
      json.append("scme.premium.free.horosocpe");
      json.append("\",\"productId\":\"");
      json.append("scme.premium.free.horosocpe");
      json.append("\",\"developerPayload\":\"");
      json.append("scme_fh");
      json.append("-");
      json.append(DeviceInfo.deviceId);
      json.append("-");
      json.append(horoscopeId);
      json.append("-");
      json.append(PurchaseDialog.email);
      json.append("\",\"purchaseTime\":\"");
      json.append(purchaseTime);
      // A purchaseState of 0 and a purchaseToken of "0" complete the store-like shape.
      json.append("\",\"purchaseState\":0,\"purchaseToken\":\"0\"}");
      return json.toString();
   }
}
