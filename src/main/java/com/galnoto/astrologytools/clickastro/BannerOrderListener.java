/*
 * Order handler for BannerAdDialog: dismisses the dialog, starts the purchase flow on the
 * HoroscopeView, then logs the order_detailed_report event using the button's context.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class BannerOrderListener implements View.OnClickListener {
    final BannerAdDialog dialog;

    BannerOrderListener(BannerAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.view.startPurchase();
        AvActivity.logEvent("order_detailed_report", v.getContext());
    }
}
