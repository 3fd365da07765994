/*
 * Closes the dialog on any button press, whatever the button id; the AvActivity passed in is kept
 * in a field.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final AvActivity activity;

	DismissDialogListener(final AvActivity avActivity) {
		activity = avActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
	}

}
