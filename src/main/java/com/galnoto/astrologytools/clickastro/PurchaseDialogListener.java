/*
 * Dialog button listener that asks In_app_Purchase_Activity to load product details whichever
 * button is pressed, since the which argument is not checked.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PurchaseDialogListener implements DialogInterface.OnClickListener {
    final In_app_Purchase_Activity activity;

    PurchaseDialogListener(In_app_Purchase_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.loadProductDetails();
    }
}
