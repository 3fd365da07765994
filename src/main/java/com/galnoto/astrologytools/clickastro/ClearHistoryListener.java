/*
 * Dialog button handler that shows the progress indicator, closes the dialog and then asks
 * BuyingHistory to clear the entry at the position captured when the listener was built.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ClearHistoryListener implements DialogInterface.OnClickListener {
	ClearHistoryListener(final BuyingHistory paramBuyingHistory, final int paramInt) {
		this.history = paramBuyingHistory;
		this.position = paramInt;
	}

	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		AppUtils.showProgress(this.history);
		paramDialogInterface.dismiss();
		BuyingHistory.clearEntry(this.history, this.position);
	}

	final BuyingHistory history;
	final int position;
}
