/*
 * Dialog button handler that shows the progress indicator, closes the dialog and then asks
 * BuyingHistory to remove the entry at the position captured when the listener was built.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class RemoveHistoryListener implements DialogInterface.OnClickListener {
	RemoveHistoryListener(final BuyingHistory paramBuyingHistory, final int paramInt) {
		this.history = paramBuyingHistory;
		this.position = paramInt;
	}

	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		AppUtils.showProgress(this.history);
		paramDialogInterface.dismiss();
		BuyingHistory.removeEntry(this.history, this.position);
	}

	final BuyingHistory history;
	final int position;
}
