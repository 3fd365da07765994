/*
 * Dialog button handler that logs the choice and shows an ad on the context stored by
 * ExpiryMessageHelper.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ShowAdListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AvActivity.logEvent("Show Ad", ExpiryMessageHelper.context);
		AppUtils.showAd(ExpiryMessageHelper.context);
	}

}
