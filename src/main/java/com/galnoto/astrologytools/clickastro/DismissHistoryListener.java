/*
 * Dialog button handler whose onClick only dismisses the dialog; it does not read the
 * BuyingHistory it holds.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class DismissHistoryListener implements DialogInterface.OnClickListener {
	DismissHistoryListener(final BuyingHistory paramBuyingHistory) {
		this.history = paramBuyingHistory;
	}

	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		paramDialogInterface.dismiss();
	}

	final BuyingHistory history;
}
