/*
 * Dialog button handler that opens the enquiry screen on the context stored by
 * ExpiryMessageHelper, which must be set first.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenEnquiryListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent ii = new Intent(ExpiryMessageHelper.context,
				EnquiryActivity.class);
		ExpiryMessageHelper.context.startActivity(ii);
	}

}
