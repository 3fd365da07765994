package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;

/**
Consume listener that ignores the result.
*/
final class IgnoringSubscriptionConsumeListener implements
		OnConsumeFinishedListener {
	final In_app_Purchase_Activity owner;

	IgnoringSubscriptionConsumeListener(final In_app_Purchase_Activity owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The consume result, success or failure, is dropped, and nothing is shown to the user.
	 */
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		// Have we been disposed of in the meantime? If so, quit.
		if (owner.billingHelper == null)
			return;
	}
}
