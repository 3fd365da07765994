/*
 * Resets the horoscope screen's purchase state whenever the dialog it is attached to is cancelled.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
    final HoroscopeView horoscopeView;

    CancelDialogListener(HoroscopeView horoscopeView) {
      this.horoscopeView = horoscopeView;
   }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
      this.horoscopeView.resetPurchaseState();
   }
}
