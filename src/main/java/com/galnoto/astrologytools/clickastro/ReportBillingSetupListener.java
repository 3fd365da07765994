/*
 * Runs once billing setup finishes and decides whether the report purchase can go on. A failed
 * setup or prices that cannot be fetched show an alert and close the dialog. Success starts the
 * asynchronous inventory query, whose result goes to owner.inventoryListener; a disposed dialog,
 * seen as a null billingHelper, stops the chain silently.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnSetupFinishedListener;

/**
Loads the prices and queries the inventory once billing setup has finished.
*/
final class ReportBillingSetupListener implements OnSetupFinishedListener {
	final CompatibilityReportDialog owner;

	ReportBillingSetupListener(final CompatibilityReportDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			owner.showAlert("Problem setting up in-app billing: "
					+ result);
			owner.dismiss();
			return;
		}

		// Have we been disposed of in the meantime? If so, quit.
		if (owner.billingHelper == null)
			return;
		if (!owner.fetchPrices()) {
			owner.showAlert("Unable to connect to server. Please try later.");
			owner.dismiss();
		} else
			owner.billingHelper.queryInventoryAsync(owner.inventoryListener);
	}
}
