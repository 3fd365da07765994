/*
 * Dialog button handler that opens the in-app purchase screen on the context last stored by
 * ExpiryMessageHelper.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenPurchaseListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent ii = new Intent(ExpiryMessageHelper.context,
				In_app_Purchase_Activity.class);
		ExpiryMessageHelper.context.startActivity(ii);
	}

}
