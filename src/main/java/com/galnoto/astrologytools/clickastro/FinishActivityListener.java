/*
 * Dialog button handler that finishes the main activity whichever button was pressed; the dialog
 * and button index are not read.
 */
package com.galnoto.astrologytools.clickastro;

/** OnClick listener that finishes the activity. */
final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {
    final SCMainActivity activity;

    FinishActivityListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        activity.finish();
    }
}
