/*
 * Dialog cancel listener tied to In_app_Purchase_Activity; onCancel runs no code, so cancelling
 * only closes the dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PurchaseCancelListener implements DialogInterface.OnCancelListener {
    final In_app_Purchase_Activity activity;

    PurchaseCancelListener(In_app_Purchase_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
