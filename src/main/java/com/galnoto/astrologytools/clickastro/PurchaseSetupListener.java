package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnSetupFinishedListener;

/**
Loads the product details and queries the inventory once billing setup has finished.
*/
final class PurchaseSetupListener implements OnSetupFinishedListener {
	final In_app_Purchase_Activity owner;

	PurchaseSetupListener(In_app_Purchase_Activity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		// On failure the retry dialog is shown and the activity finishes at once, so no product or
		// inventory query runs.
		if (!result.isSuccess()) {
			In_app_Purchase_Activity.showRetryDialog(owner, 
					"Problem setting up in-app billing: Do you want to retry?\n"
							+ result);
			owner.finish();
			return;
		}

		// Have we been disposed of in the meantime? If so, quit.
		if (owner.billingHelper == null)
			return;
		// Product details must load before the inventory query. If they fail, no query starts.
		if (!owner.loadProductDetails()) {
			In_app_Purchase_Activity.showRetryDialog(owner, 
					"Unable to connect to server.  Do you want to retry?\n.");
			owner.finish();
		} else
			owner.billingHelper.queryInventoryAsync(owner.purchaseListener);
	}
}
