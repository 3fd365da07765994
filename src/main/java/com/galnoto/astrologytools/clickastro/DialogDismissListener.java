/*
 * Click handler that holds a dialog and its activity; a click dismisses only the dialog and leaves
 * the activity open.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss a dialog box
 *
 */
final class DialogDismissListener
        implements View.OnClickListener
{
    final MuhurthamViewActivity activity;
    final Dialog dialog;

    DialogDismissListener(MuhurthamViewActivity viewActivity, Dialog dialog) {

        this.activity = viewActivity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        // Dismiss is called on every click, with no check of whether the dialog is still showing.
        this.dialog.dismiss();
    }
}
