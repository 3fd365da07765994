/*
 * Click handler for the premium buy button that reaches the purchase activity's state through the
 * inventory listener's owner field. It logs the click, shows a waiting state, records the selected
 * product and launches the premium SKU's purchase flow, whose result goes to subscribeListener.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.Button;

/**
Starts the purchase of the premium item.
*/
final class PremiumClickListener implements View.OnClickListener {
	final SubscriptionInventoryListener owner;

	PremiumClickListener(final SubscriptionInventoryListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View btn) {
		AvActivity.logEvent("Subscribe_Button_Premium", owner.owner.activity);
		((Button) btn).setText("Please wait..");
		owner.owner.progressDialog.show();
		owner.owner.setSelectedProduct("scme_prem");
		owner.owner.billingHelper.launchPurchaseFlow(owner.owner.activity,
				"scmelite.item.premium4", owner.owner.subscribeListener, owner.owner.createPurchaseId());
	}
}
