/*
 * Finishes the report purchase flow. After the disposal, failure and verification checks, it
 * records the purchase and sends the report request URL through Localizer.localize. If the
 * returned text contains SUCCESS, it tells the user the PDF will be emailed. Each failure shows an
 * alert, and the dialog is dismissed on every path except the silent return for a disposed dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.util.Log;

import com.avision.components.BillingResult;
import com.avision.components.Notifier;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.Purchase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
Handles the result of the full compatibility report purchase.
*/
final class ReportPurchaseListener implements OnPurchaseFinishedListener {
	final CompatibilityReportDialog owner;

	ReportPurchaseListener(final CompatibilityReportDialog owner) {
		super();
		this.owner = owner;
	}

	/**
	 Listener that's called when a purchase flow has finished.
	*/
	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {

		// A null billingHelper means the dialog was disposed of during the flow, so the result is
		// dropped without any message.
		if (owner.billingHelper == null)
			return;

		if (result.isFailure()) {

			owner.showAlert("Error purchasing: " + result);
			AvActivity.logEvent("GP_Matching_Failed_Unknown", owner.activity);
			owner.dismiss();
			return;
		}
		// A purchase that matchesSku rejects is refused even though the store reported success.
		if (!owner.matchesSku(purchase)) {

			owner.showAlert("Error purchasing. Authenticity verification failed.");

			AvActivity.logEvent("GP_Matching_Failed_Authentication", owner.activity);
			owner.dismiss();
			return;
		}

		if (purchase.getSku()
				.equals("scmelite.item.fullmatch")) {
			try {
				// History is saved before the report request, so it is kept even when the request
				// later fails.
				owner.savePurchaseHistory(purchase.getOriginalJson());
				// The cast requires owner.activity to be a TabviewCompatibilityResult; any other
				// activity throws and lands in the catch below.
				TabviewCompatibilityResult res = ((TabviewCompatibilityResult)owner.activity);
				
				// The report id is taken from the purchase's developer payload and is shown to the
				// user as the reference.
				String reportId = TabviewCompatibilityResult.getReportId(purchase.getDeveloperPayload());
				String compatscmepayload=purchase.getOriginalJson();
				res.reportPurchased=true;
				String encodedcompatscmepayload;
				try {
					// The original purchase JSON is URL-encoded so it can travel as the
					// purchaseData parameter; UTF-8 is always supported in Java, so the empty
					// fallback is not reached in practice.
					encodedcompatscmepayload = URLEncoder.encode(compatscmepayload, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					encodedcompatscmepayload = "";
				}
				Log.i("scme", "processOnlineReport 1");
				String url = SCMainActivity.getBaseUrl() + "getPoruthamReport.php?rt="
						+ AppUtils.encode("GENERATE") + "&id=" + reportId
						+ "&device_id=" + DeviceInfo.deviceId + "&em="
						+ CompatibilityReportDialog.email
						+ "&purchaseData=" + encodedcompatscmepayload;
				Log.i("scme", "processOnlineReport 2");
				// Only a reply containing SUCCESS shows the thank-you alert; anything else shows
				// the connectivity notice.
				if (Localizer.localize(url, res).contains("SUCCESS")) {
					Log.i("scme", "processOnlineReport 3");
					AlertDialog alert = new AlertDialog.Builder(res).create();
					alert.setTitle("Full Marriage Report");
					alert.setMessage("Thanks for the payment.\nYour matching report will be sent to your provided email id in PDF format.For any further details please contact customer support\n\nReference Id :"
							+ reportId);
					alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
							new ReportSentClickListener(res));
					alert.show();
				} else {
					Notifier.show(res, "Unable to reach the server. Check your internet.");
				}
				// The success event and the consume happen whatever the server replied, so the
				// item can be bought again.
				AvActivity.logEvent("GP_Matching_Buy_Success", owner.activity);
				owner.billingHelper.consumeAsync(
						purchase, owner.consumeIgnoringListener);

				owner.dismiss();
			} catch (Exception e) {
				owner.showAlert("Error while saving purchased item");
				owner.dismiss();

				return;
			}
		} else {

			owner.showAlert("Invalid SKU");
			owner.dismiss();
			return;
		}
	}
	
}
