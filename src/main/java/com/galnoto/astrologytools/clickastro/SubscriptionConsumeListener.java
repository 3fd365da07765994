/*
 * Handles the end of consuming a purchase for the purchase activity. After a successful consume, a
 * standard-subscription SKU has its URL-encoded original JSON sent with the device id to the
 * server's API script as a SUBSCRIBE request. The premium SKU is instead passed to
 * recordPremiumPayment, and any other SKU is left alone. A failed consume, or an exception while
 * handling the purchase, shows a failure dialog and finishes the activity.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
Sends an already owned subscription or premium purchase to the server after it has been consumed.
*/
final class SubscriptionConsumeListener implements
		OnConsumeFinishedListener {
	final In_app_Purchase_Activity owner;

	SubscriptionConsumeListener(final In_app_Purchase_Activity owner) {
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
				if (purchase.getSku().equals(
						"scmelite.item.subscribe")) {
					// owner.activity is cast to In_app_Purchase_Activity; a different type throws
					// ClassCastException, which the catch turns into the processing-error dialog.
					In_app_Purchase_Activity inApp = (In_app_Purchase_Activity)owner.activity;
					HoroscopeView.getProductId(purchase.getDeveloperPayload());
					String purchaseData = purchase.getOriginalJson();
					String encodedPurchaseData;
					try {
						// Encoding keeps & and = inside the JSON from being read as query-string
						// separators.
						encodedPurchaseData = URLEncoder.encode(purchaseData, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						encodedPurchaseData = "";
					}

					String response = Localizer.localize(SCMainActivity.getBaseUrl()
							+ SCMainActivity.getApiScript() + "rt="
							+ AppUtils.encode("SUBSCRIBE") + "&device_id="
							+ DeviceInfo.deviceId + "&purchaseData=" + encodedPurchaseData,
							inApp);
					if (response.contains("SUCCESS")) {

					}
				} else if (purchase.getSku().equals(
						"scmelite.item.premium4")) {
					// SubscriptionPurchaseListener passes true here after a fresh premium
					// purchase, while this consume path passes false.
					In_app_Purchase_Activity.recordPremiumPayment(purchase.getOriginalJson(), false,
							owner.activity);
				}
			} catch (Exception e) {
				In_app_Purchase_Activity.showFailureDialog(owner, "Error while processing purchased item");
				owner.finish();

				return;
			}
		} else {

			In_app_Purchase_Activity.showFailureDialog(owner, "Error while consuming: " + result);
			owner.finish();
		}
	}
}
