package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * Closes the "report sent" message; the report page stays open.
 */
final class ReportSentClickListener implements DialogInterface.OnClickListener {
    final TabviewCompatibilityResult activity;

    ReportSentClickListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the message closes; the report page is left as it is.
        dialog.dismiss();
    }
}
