/*
 * Handles a tap on the full-horoscope buy button. It first checks the email typed into the
 * purchase dialog. If the email is valid, it reports that email to the server in the background
 * and starts the store purchase flow for the "scmelite.item.fh" item. The purchase result goes to
 * the dialog's purchaseListener.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.avision.components.BillingHelper;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.ToastUtils;

/**
 * InventoryListener installs this only inside its billingHelper non-null branch. For that reason,
 * the billingHelper read below is expected to be set.
 */
final class BuyHoroscopeClickListener implements View.OnClickListener {
    final InventoryListener listener;

    BuyHoroscopeClickListener(InventoryListener listener) {
      this.listener = listener;
   }

    @Override
    public final void onClick(View view) {
      // The tap is logged before validation, so invalid-email taps are counted too.
      AvActivity.logEvent("Buy_Full_Horoscope_Button", this.listener.dialog.activity);
      boolean validEmail = PurchaseDialog.isValidEmail(this.listener.dialog.emailField.getText().toString());
      // An invalid email shows a toast and stops here. The button text and progress bar are left
      // unchanged.
      if(!validEmail) {
         ToastUtils.show(this.listener.dialog.activity, "Please provide a valid email!");
      } else {
         ((Button)view).setText("Please wait..");
         this.listener.dialog.progressBar.setVisibility(View.VISIBLE);
         // Reports the entered email for this horoscope to the server
         StringBuilder urlBuilder = new StringBuilder(String.valueOf(SCMainActivity.getBaseUrl()));
         urlBuilder.append("appstat.php?rt=");
         urlBuilder.append(AppUtils.encode("UPD-EMAIL"));
         urlBuilder.append("&em=");
         // The raw field text is appended as typed.
         urlBuilder.append(this.listener.dialog.emailField.getText().toString());
         urlBuilder.append("&id=");
         urlBuilder.append(FreeHoroscopeActivity.horoscopeId);
         String url = urlBuilder.toString();
          Log.e("turl", url);
         (new UrlRequestTask(this.listener.dialog, url)).execute(new Void[0]);
         // The session id is set before getPurchaseKey is read and passed as the purchase's extra
         // argument.
         this.listener.dialog.setSessionId("scme_fh");
         BillingHelper billingHelper = this.listener.dialog.billingHelper;
         AvActivity activity = this.listener.dialog.activity;
         OnPurchaseFinishedListener purchaseListener = this.listener.dialog.purchaseListener;
         String purchaseKey = this.listener.dialog.getPurchaseKey();
         billingHelper.launchPurchaseFlow(activity, "scmelite.item.fh", purchaseListener, purchaseKey);
      }

   }
}
