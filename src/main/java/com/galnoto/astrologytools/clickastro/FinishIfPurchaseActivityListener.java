package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.DialogInterface;

/**
Closes the dialog and finishes the activity if it is the purchase activity.
*/
final class FinishIfPurchaseActivityListener implements
		DialogInterface.OnClickListener {
	final Activity owner;

	FinishIfPurchaseActivityListener(Activity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface d, int n) {
		d.dismiss();
		// Any other activity stays open, and only the alert is closed.
		if (owner instanceof In_app_Purchase_Activity)
			owner.finish();
	}
}
