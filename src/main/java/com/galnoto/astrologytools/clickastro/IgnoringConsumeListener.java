package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;

/**
Consume listener that ignores the result.
*/
final class IgnoringConsumeListener implements
		OnConsumeFinishedListener {
	final CompatibilityReportDialog owner;

	IgnoringConsumeListener(final CompatibilityReportDialog owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The consume result, success or failure, is dropped. The purchase was already saved and sent
	 * to the server before consumeAsync was called.
	 */
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		// Have we been disposed of in the meantime? If so, quit.
		if (owner.billingHelper == null)
			return;
	}
}
