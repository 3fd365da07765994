/*
 * Handles the standard subscription tap: it logs it, shows a waiting label and the progress
 * dialog, marks the product as selected on the shared owner, then starts the billing helper's
 * purchase flow with a fresh purchase id.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
Starts the purchase of the standard subscription.
*/
final class StandardSubscribeListener implements View.OnClickListener {
	final SubscriptionInventoryListener owner;

	StandardSubscribeListener(final SubscriptionInventoryListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View btn) {
		AvActivity.logEvent("Subscribe_Button_Standard", owner.owner.activity);
		((Button) btn).setText("Please wait..");
		owner.owner.progressDialog.show();
		owner.owner.setSelectedProduct("scme_sub");		Log.e("test", " payment>>>>>>>>>>>>>> iab helper sub button click ");
		
		owner.owner.billingHelper.launchPurchaseFlow(owner.owner.activity,
				"scmelite.item.subscribe", owner.owner.subscribeListener, owner.owner.createPurchaseId());
	}
}
