/*
 * Close handler for BannerAdDialog: dismisses the dialog, then calls finish on the HoroscopeView
 * behind it, so closing the ad leaves that screen as well.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class BannerCloseListener implements View.OnClickListener {
    final BannerAdDialog dialog;

    BannerCloseListener(BannerAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();          
        dialog.view.finish();
    }
}
