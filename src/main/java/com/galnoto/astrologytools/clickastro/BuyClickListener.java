/*
 * Handles the buy button of the report dialog reached through owner.owner. It logs the tap and
 * rejects an invalid email with a notice. Otherwise it shows progress, sends the email to the
 * server and sets the product code. It then launches the purchase flow for
 * "scmelite.item.fullmatch" with a developer payload built from that code.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.avision.components.Notifier;

/**
Validates the email and starts the purchase of the full compatibility report.
*/
final class BuyClickListener implements View.OnClickListener {
	final ReportInventoryListener owner;

	BuyClickListener(final ReportInventoryListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View btn) {

		AvActivity.logEvent("Buy_Full_Horoscope_Button",
				owner.owner.activity);
		String emailIdText = owner.owner.emailInput.getText().toString();
		// isValidEmail also stores this text in the static CompatibilityReportDialog.email, which
		// buildDeveloperPayload appends, so the check must run before any payload is built.
		if (!CompatibilityReportDialog.isValidEmail(emailIdText))
			Notifier.show(owner.owner.activity, "Please provide a valid email!");
		else {
			((Button) btn).setText("Please wait..");
			owner.owner.progressBar.setVisibility(View.VISIBLE);
			owner.owner.sendEmailUpdate(owner.owner.emailInput.getText().toString(),
					FreeHoroscopeActivity.reportId);
			
			// The product code becomes the payload's first dash-separated part, so it has to be
			// set before buildDeveloperPayload runs below.
			owner.owner.setProductCode("scme_fm");
			Log.e("developerPayload", owner.owner.buildDeveloperPayload()+":"+owner.owner.buildDeveloperPayload().length());
			
			owner.owner.billingHelper.launchPurchaseFlow(owner.owner.activity,
					"scmelite.item.fullmatch", owner.owner.purchaseListener,
					owner.owner.buildDeveloperPayload());
			
		}

	}
}
