/*
 * Closes the dialog first and only then resets the HoroscopeView's purchase state; which button
 * was pressed makes no difference.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and resets the purchase state.
 */
final class PurchaseResetListener implements DialogInterface.OnClickListener {
    final HoroscopeView view;

    PurchaseResetListener(HoroscopeView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.view.resetPurchaseState();
    }
}
