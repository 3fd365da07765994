package com.galnoto.astrologytools.clickastro;

import com.horoscope.astrologytools.clickastro.tam.R;

/** Listener for buttons in the Rate Dialog. */
final class RateDialogClickListener implements android.view.View.OnClickListener {
    final SCMainActivity activity;
    final android.app.Dialog dialog;

    RateDialogClickListener(SCMainActivity activity, android.app.Dialog dialog) {
        this.activity = activity; this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        // After any branch, including an id that matches no case, the dialog is dismissed once
        // more below the switch.
        switch (v.getId()) {
            case R.id.btn_yes:
                activity.openStoreRating();
                // Set after openStoreRating returns; it catches a missing store app itself, so
                // the flag is set then too.
                AppUtils.putInt(activity.context, "TTL_RATE_APP_B", 1);
                break;
            case R.id.btn_need:
                dialog.dismiss();
                activity.openFeedback();
                // fall through to the "no" handling
            case R.id.btn_no:
                activity.declineRating();
                break;
        }
        dialog.dismiss();
    }
}
