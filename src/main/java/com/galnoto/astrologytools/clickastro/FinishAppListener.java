/*
 * Finishes the main activity when any button of its dialog is clicked; neither the dialog nor the
 * button index is consulted.
 */
package com.galnoto.astrologytools.clickastro;

/** Listener that finishes the activity. */
final class FinishAppListener implements android.content.DialogInterface.OnClickListener {
    final com.galnoto.astrologytools.clickastro.SCMainActivity activity;

    FinishAppListener(com.galnoto.astrologytools.clickastro.SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        activity.finish();
    }
}
