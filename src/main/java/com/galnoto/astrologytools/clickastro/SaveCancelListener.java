/*
 * Cancel button of the save dialog: it only dismisses that dialog, so nothing is written; the
 * stored activity is not used.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;

final class SaveCancelListener implements View.OnClickListener {
	final PersonalDataActivity activity;
	final Dialog dialog;

	SaveCancelListener(PersonalDataActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
