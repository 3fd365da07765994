/*
 * Handles a tap on the premium subscribe button. It validates the dialog's email field and then
 * starts the store purchase flow for "scmelite.item.premium4". Unlike the horoscope button, it
 * sends no email report to the server first.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.Button;

import com.avision.components.BillingHelper;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.ToastUtils;

final class SubscribeClickListener implements View.OnClickListener {
    final InventoryListener listener;

    SubscribeClickListener(InventoryListener listener) {
      this.listener = listener;
   }

    @Override
    public final void onClick(View view) {
      // The tap is logged even when the email turns out to be invalid.
      AvActivity.logEvent("Subscribe_Button_Premium_FH", this.listener.dialog.activity);
      boolean validEmail = PurchaseDialog.isValidEmail(this.listener.dialog.emailField.getText().toString());
      // An invalid email shows a toast only. The button keeps its label and the progress bar stays
      // hidden.
      if(!validEmail) {
         ToastUtils.show(this.listener.dialog.activity, "Please provide a valid email!");
      } else {
         ((Button)view).setText("Please wait..");
         this.listener.dialog.progressBar.setVisibility(View.VISIBLE);
         // The session id is set to "scme_prem" before getPurchaseKey is read and passed to the
         // purchase flow.
         this.listener.dialog.setSessionId("scme_prem");
         BillingHelper billingHelper = this.listener.dialog.billingHelper;
         AvActivity activity = this.listener.dialog.activity;
         OnPurchaseFinishedListener purchaseListener = this.listener.dialog.purchaseListener;
         String purchaseKey = this.listener.dialog.getPurchaseKey();
         billingHelper.launchPurchaseFlow(activity, "scmelite.item.premium4", purchaseListener, purchaseKey);
      }

   }
}
