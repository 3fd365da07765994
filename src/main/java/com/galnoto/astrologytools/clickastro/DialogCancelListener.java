package com.galnoto.astrologytools.clickastro;

/** Cancel listener that passes the position back to the activity. */
final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    final SCMainActivity activity;
    final int position;

    DialogCancelListener(SCMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        activity.handleCancel(position);
    }
}
