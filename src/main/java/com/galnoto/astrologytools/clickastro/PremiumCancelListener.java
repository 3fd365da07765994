/*
 * Dismisses its dialog on any button; the button index is ignored and no purchase or history state
 * changes.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other action; the history reference is not used.
 */
final class PremiumCancelListener implements DialogInterface.OnClickListener {
	PremiumCancelListener(final BuyingHistory paramBuyingHistory) {
		this.history = paramBuyingHistory;
	}

	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		paramDialogInterface.dismiss();
	}

	final BuyingHistory history;
}
