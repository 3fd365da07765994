/*
 * Button handler for an exit dialog on GetSupportActivity. The positive button only dismisses the
 * dialog and keeps the screen, while the negative button finishes the activity. Any other button
 * value, such as neutral, does nothing.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final GetSupportActivity activity;

    ExitDialogListener(GetSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
