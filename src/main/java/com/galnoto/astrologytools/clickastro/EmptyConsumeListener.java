/*
 * Consume-finished callback for the purchase dialog that takes no action on the purchase or its
 * result.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;

final class EmptyConsumeListener implements OnConsumeFinishedListener {
    final PurchaseDialog dialog;

    EmptyConsumeListener(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onConsumeFinished(Purchase purchase, BillingResult result) {
      if(this.dialog.billingHelper == null) {
      }
   }
}
