/*
 * Handles the end of the inventory query for In_app_Purchase_Activity. On failure it offers a
 * retry and finishes the activity. On success it loads details for the two subscription SKUs,
 * shows their prices in INR or USD and wires the buy buttons. It then consumes an owned subscribe
 * or premium4 purchase that isSamePurchase accepts, checking subscribe first. Any exception shows
 * a failure dialog and closes the activity.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import com.avision.components.BillingResult;
import com.avision.components.Inventory;
import com.avision.components.OnInventoryFinishedListener;
import com.avision.components.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
Shows the subscription prices and consumes an already owned subscription purchase.
*/
final class SubscriptionInventoryListener implements OnInventoryFinishedListener {
	final In_app_Purchase_Activity owner;

	SubscriptionInventoryListener(In_app_Purchase_Activity owner) {
		super();
		this.owner = owner;
	}

	/**
	 Listener that's called when we finish querying the items and subscriptions we
	 own.
	*/
	@Override
	public void onInventoryFinished(BillingResult result, Inventory inventory) {
		try {
			// Have we been disposed of in the meantime? If so, quit.
			if (owner.billingHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {

				In_app_Purchase_Activity.showRetryDialog(owner, "Failed to query inventory: "
						+ " Do you want to retry? \n" + result);
				owner.finish();
				return;
			} else {

				List<String> additionalSkuList = new ArrayList<String>();
				additionalSkuList.add("scmelite.item.subscribe");
				additionalSkuList.add("scmelite.item.premium4");

				// SKU details come from this second query, while the owned purchases below are
				// still read from the inventory passed in.
				Inventory inventory1 = owner.billingHelper
						.queryInventory(true, additionalSkuList);
				
				// A price string containing "INR" selects standardPriceInr; any other price
				// selects the USD text, and the choice fills the format in standardTitle.
				String currency = inventory1.getSkuDetails("scmelite.item.subscribe").getPrice().contains("INR") ? owner.standardPriceInr
						: owner.standardPriceUsd;

				owner.subscriptionDetails.setText(String.format(
						owner.standardTitle, currency));
				owner.buyCreditButton.setText("Buy now");
				
				if(owner.progressDialog!=null&&owner.progressDialog.isShowing())owner.progressDialog.cancel();
				Log.e("test"," payment>>>>>>>>>>>>>> iab helper QueryInventoryFinishedListener ");
				owner.buyCreditButton
						.setOnClickListener(new StandardSubscribeListener(this));

				// Premium price texts come from PurchaseDialog's static fields, not from the
				// activity.
				currency = inventory1.getSkuDetails("scmelite.item.premium4").getPrice().contains("INR") ? PurchaseDialog.premiumPriceInr
						: PurchaseDialog.premiumPriceUsd;

				owner.premiumDetails.setText(String.format(owner.premiumTitle,
						currency));
				owner.buyPremiumButton.setText("Buy Now");
				owner.buyPremiumButton
						.setOnClickListener(new PremiumClickListener(this));

				AvActivity.sendLoadTimeAnalytics(owner.activity,
						"SubscribeDialog", "DialogContent_Load_Time");

				Purchase subscribePurchase = inventory
						.getPurchase("scmelite.item.subscribe");
				// billingInitialized is true only when the subscribe purchase exists and
				// isSamePurchase accepts it; that purchase is then consumed.
				owner.billingInitialized = subscribePurchase != null
						&& owner.isSamePurchase(subscribePurchase) ? true
						: false;

				if (owner.billingInitialized) {

					owner.billingHelper.consumeAsync(inventory
							.getPurchase("scmelite.item.subscribe"),
							owner.subscriptionListener);
				} else {
					// Premium is checked only when subscribe was not consumed, so at most one
					// consume starts per query.
					Purchase premiumPurchase = inventory
							.getPurchase("scmelite.item.premium4");
					owner.billingInitialized = premiumPurchase != null
							&& owner.isSamePurchase(premiumPurchase) ? true : false;

					if (owner.billingInitialized) {
						owner.billingHelper
								.consumeAsync(inventory
										.getPurchase("scmelite.item.premium4"),
										owner.subscriptionListener);

					}
				}

			}
		} catch (Exception ex) {
			// This also catches a null SKU detail or purchase in the steps above, ending in the
			// failure dialog and finish.
			ex.printStackTrace();
			In_app_Purchase_Activity.showFailureDialog(owner, "Unexpected error occurred :"
					+ ex.toString());
			owner.finish();

		}

	}
}
