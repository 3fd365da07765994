package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * The OK button of the enquiry's result message: closes the enquiry page.
 */
final class EnquiryResultListener implements DialogInterface.OnClickListener {
    final EnquiryNext activity;

    EnquiryResultListener(EnquiryNext activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finishes only this page. EnquiryActivity, which stayed open when this page started,
        // shows again.
        activity.finish();
    }
}
