/*
 * Handles the result of billing setup for the purchase dialog. A failed setup shows an error and
 * closes the dialog. A successful setup first loads prices, then starts an asynchronous inventory
 * query that reports to the dialog's inventoryListener.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnSetupFinishedListener;

final class BillingSetupListener implements OnSetupFinishedListener {
    final PurchaseDialog dialog;

    BillingSetupListener(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onSetupFinished(BillingResult result) {
      // If setup fails, the dialog is dismissed before prices or inventory are touched.
      if(!result.isSuccess()) {
         this.dialog.showError("Problem setting up in-app billing: " + result);
         this.dialog.dismiss();
      } else if(this.dialog.billingHelper != null) {
         // Prices must load before the inventory query, because the inventory callback formats
         // them into the button labels.
         if(!this.dialog.loadPrices()) {
            this.dialog.showError("Unable to connect to server. Please try later.");
            this.dialog.dismiss();
         } else {
            this.dialog.billingHelper.queryInventoryAsync(this.dialog.inventoryListener);
         }
      }

   }
}
