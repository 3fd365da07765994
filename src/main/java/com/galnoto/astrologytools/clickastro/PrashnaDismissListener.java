/*
 * Dialog button listener for PrashnaActivity whose onClick ignores both the button and the
 * activity it holds.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PrashnaDismissListener implements DialogInterface.OnClickListener {
    final PrashnaActivity activity;

    PrashnaDismissListener(PrashnaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
