/*
 * Subscribe button handler. It logs the tap and then opens the in-app purchase screen on
 * ExpiryMessageHelper's stored context, which must be set before the button is tapped.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.content.Intent;

final class SubscribeAlertListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		AvActivity.logEvent("Subscribe_Alert_Button",
				ExpiryMessageHelper.context);
		Intent ii = new Intent(ExpiryMessageHelper.context,
				In_app_Purchase_Activity.class);
		ExpiryMessageHelper.context.startActivity(ii);

	}

}
