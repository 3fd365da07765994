/*
 * Dialog button handler that holds the purchase dialog but performs no action when clicked.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class DismissOkListener implements DialogInterface.OnClickListener {
    final PurchaseDialog dialog;

    DismissOkListener(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
   }
}
