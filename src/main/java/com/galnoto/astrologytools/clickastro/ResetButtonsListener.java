/*
 * Dialog button handler that sets both buy buttons of the purchase activity back to "Buy Now",
 * undoing the "Please wait.." text set when a purchase starts.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
Resets the texts of both buy buttons.
*/
final class ResetButtonsListener implements DialogInterface.OnClickListener {
	final In_app_Purchase_Activity owner;

	ResetButtonsListener(In_app_Purchase_Activity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface d, int n) {
		owner.buyCreditButton
				.setText("Buy Now");
		owner.buyPremiumButton
				.setText("Buy Now");
	}
}
