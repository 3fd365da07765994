/*
 * Handles the inventory reply for the full-match report: it prices the buy button, wires its click
 * to BuyClickListener, and consumes a verified earlier purchase of the same item so it can be
 * bought again. A failed query or any exception along the way shows an alert and closes the
 * dialog.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.Inventory;
import com.avision.components.OnInventoryFinishedListener;
import com.avision.components.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
Shows the report price and consumes an already owned report purchase.
*/
final class ReportInventoryListener implements OnInventoryFinishedListener {
	final CompatibilityReportDialog owner;

	ReportInventoryListener(final CompatibilityReportDialog owner) {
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

				owner.showAlert("Failed to query inventory: " + result);
				owner.dismiss();
				return;
			} else {

				// A second, synchronous query for just this one item supplies the price shown on
				// the button.
				List NS = new ArrayList();
				NS.add("scmelite.item.fullmatch");
				Inventory inventory1 = owner.billingHelper
						.queryInventory(true, NS);
				inventory1.getSkuDetails("scmelite.item.fullmatch");
				// The store's price text only picks the currency: if it contains "INR" the label
				// uses reportPriceInr, otherwise reportPriceUsd, either one formatted into
				// buyLabelFormat.
				owner.buyReportButton
						.setText(String
								.format(owner.buyLabelFormat,
										inventory1.getSkuDetails("scmelite.item.fullmatch").getPrice().contains("INR") ? CompatibilityReportDialog.reportPriceInr
												: CompatibilityReportDialog.reportPriceUsd));
				owner.buyReportButton.setOnClickListener(new BuyClickListener(
						this));

				// Ownership is read from the inventory passed in, not from the second query, and
				// counts only if matchesSku accepts the purchase.
				Purchase fullMatchPurchase = inventory
						.getPurchase("scmelite.item.fullmatch");
				owner.ownsFullMatch = fullMatchPurchase != null
						&& owner.matchesSku(fullMatchPurchase) ? true : false;

				if (owner.ownsFullMatch) {
					owner.billingHelper
							.consumeAsync(inventory
									.getPurchase("scmelite.item.fullmatch"),
									owner.consumeFinishedListener);
				}
			}
		} catch (Exception ex) {
			// Any exception, including one from the synchronous query, ends the dialog with a
			// generic alert.
			ex.printStackTrace();
			owner.showAlert("Unable to initiate purchase request");
			owner.dismiss();
		}

	}
}
