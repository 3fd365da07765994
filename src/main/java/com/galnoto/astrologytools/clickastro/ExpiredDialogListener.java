/*
 * Click handler shared by the expired-message dialog's buttons; each click only dismisses that
 * dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class ExpiredDialogListener implements View.OnClickListener {
    final ExpiredMessageDialog dialog;

    ExpiredDialogListener(ExpiredMessageDialog paramAnalyserDialog)
    {
        this.dialog = paramAnalyserDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        v.getContext();
        v.getId();
    }
}
