/*
 * Serves as the OK button of the standard-subscription thanks alert, so acknowledging that alert
 * also closes the purchase screen; the dialog is dismissed before finish() runs.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
Closes the dialog and finishes the purchase activity.
*/
final class FinishOnDismissListener implements DialogInterface.OnClickListener {
	final In_app_Purchase_Activity owner;

	FinishOnDismissListener(In_app_Purchase_Activity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface d, int n) {
		d.dismiss();
		owner.finish();
	}
}
