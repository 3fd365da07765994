/*
 * Dialog button handler tied to the horoscope screen that does nothing when clicked.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final HoroscopeView horoscopeView;

    NoOpDialogClickListener(HoroscopeView horoscopeView) {
      this.horoscopeView = horoscopeView;
   }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
   }
}
