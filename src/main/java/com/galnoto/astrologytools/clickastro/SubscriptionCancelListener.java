/*
 * Dialog button handler that closes the dialog for any button index; the BuyingHistory it receives
 * is kept in a field that onClick never reads.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * Cancel button handler; it only dismisses the dialog, leaving the history unchanged.
 */
final class SubscriptionCancelListener implements DialogInterface.OnClickListener {
	SubscriptionCancelListener(final BuyingHistory paramBuyingHistory) {
		this.history = paramBuyingHistory;
	}

	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		paramDialogInterface.dismiss();
	}

	final BuyingHistory history;
}
