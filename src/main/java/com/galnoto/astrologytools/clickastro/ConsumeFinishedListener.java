/*
 * Reacts when the billing helper finishes consuming a purchase for a compatibility report dialog.
 * After a successful consume of the full-match SKU, it URL-encodes the purchase's original JSON
 * and sends it to the server's report script through Localizer.localize, together with a report id
 * taken from the developer payload, the device id and the dialog's email. Other SKUs are left
 * alone. A failed consume, or any exception while sending, shows an alert on the dialog and then
 * dismisses it.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
Sends an already owned report purchase to the server after it has been consumed.
*/
final class ConsumeFinishedListener implements
		OnConsumeFinishedListener {
	final CompatibilityReportDialog owner;

	ConsumeFinishedListener(final CompatibilityReportDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		// Have we been disposed of in the meantime? If so, quit.
		if (owner.billingHelper == null)
			return;

		if (result.isSuccess()) {
			try {
				if (purchase.getSku()
						.equals("scmelite.item.fullmatch")) {
					// The cast assumes the dialog's activity is a TabviewCompatibilityResult; any
					// other type throws ClassCastException, which the catch below reports as a
					// processing error.
					TabviewCompatibilityResult res = ((TabviewCompatibilityResult)owner.activity);
					String reportId = TabviewCompatibilityResult.getReportId(purchase.getDeveloperPayload());
					String compatscmepayload=purchase.getOriginalJson();
					String encodedcompatscmepayload;
					try {
						// Encoding keeps characters in the JSON, such as & and =, from splitting
						// the query string into extra parameters.
						encodedcompatscmepayload = URLEncoder.encode(compatscmepayload, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						encodedcompatscmepayload = "";
					}
					String reponse = Localizer.localize(SCMainActivity.getBaseUrl() + "getPoruthamReport.php?rt="
							+ AppUtils.encode("GENERATE") + "&id=" + reportId
							+ "&device_id=" + DeviceInfo.deviceId + "&em="
							+ CompatibilityReportDialog.email
							+ "&purchaseData="+encodedcompatscmepayload, res);

					if (reponse.contains("SUCCESS")) {
						
					}
				}

			} catch (Exception e) {
				owner.showAlert("Error while processing purchased item");
				owner.dismiss();

				return;
			}
		} else {

			owner.showAlert("Error while consuming: " + result);
			owner.dismiss();
		}
	}
}
