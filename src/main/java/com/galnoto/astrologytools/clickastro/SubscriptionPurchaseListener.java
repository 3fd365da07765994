/*
 * Processes the outcome of a subscription or premium purchase flow. Both buy buttons are reset
 * first. The result then passes three checks in order: the flow must not have failed, the purchase
 * must match the one the activity expects, and the SKU must be the standard or premium item. Each
 * failed check shows a dialog and returns, and the first two also log an analytics event. A
 * purchase that passes is saved, then either reported to the server or recorded as a premium
 * payment, and finally handed to consumeAsync.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.avision.components.BillingResult;
import com.avision.components.Notifier;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.Purchase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
Handles the result of a subscription or premium purchase.
*/
final class SubscriptionPurchaseListener implements OnPurchaseFinishedListener {
	final In_app_Purchase_Activity owner;

	SubscriptionPurchaseListener(In_app_Purchase_Activity owner) {
		super();
		this.owner = owner;
	}

	/**
	 Listener that's called when a purchase flow has finished.
	*/
	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		// Resetting before any check means every outcome, including each early return, leaves the
		// buttons showing Buy Now.
		owner.buyCreditButton.setText("Buy Now");
		owner.buyPremiumButton.setText("Buy Now");
		System.out
				.println("test payment>>>>>>>>>>>>>> iab helper OnIabPurchaseFinishedListener ");
		if (result.isFailure()) {
			System.out
					.println("test payment>>>>>>>>>>>>>> iab OnIabPurchaseFinishedListener failure ");

			In_app_Purchase_Activity.showRetryDialog(owner, "Transaction was canceled, Do you want to retry?");
			AvActivity.logEvent("GP_Subscription_Failed_Unknown", owner.activity);
			return;
		}
		// Reached only after a successful result; a mismatch is reported to the user as failed
		// authenticity verification.
		if (!owner.isSamePurchase(purchase)) {
			System.out
					.println("test payment>>>>>>>>>>>>>> iab OnIabPurchaseFinishedListener verify");

			In_app_Purchase_Activity.showFailureDialog(owner, "Error purchasing. Authenticity verification failed.");

			AvActivity.logEvent("GP_Subscription_Failed_Authentication", owner.activity);
			return;
		}
		if (!purchase.getSku().equals("scmelite.item.subscribe")
				&& !purchase.getSku().equals("scmelite.item.premium4")) {
			In_app_Purchase_Activity.showFailureDialog(owner, "Invalid SKU");

			return;
		}
		
		try {

			// Saving happens before the SKU-specific handling, so the JSON is stored even if the
			// server call below fails or throws.
			In_app_Purchase_Activity.savePurchase(owner, purchase.getOriginalJson());

			if (purchase.getSku().equals(
					"scmelite.item.subscribe")) {
				AvActivity.logEvent("GP_Subscription_Standard_Success", owner.activity);
				
				In_app_Purchase_Activity inApp = (In_app_Purchase_Activity)owner.activity;
				HoroscopeView.getProductId(purchase.getDeveloperPayload());
				String purchaseData = purchase.getOriginalJson();
				String encodedPurchaseData;
				try {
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

				// Only a response containing SUCCESS shows the thanks alert and writes the
				// subscription flags; otherwise the user is told to check the connection and the
				// activity finishes.
				if (response.contains("SUCCESS")) {
					AlertDialog alert = new AlertDialog.Builder(
							inApp).create();
					alert.setTitle("Standard Subscription");
					alert.setMessage("Thanks for the payment.\n"
							+ "Please restart the app for activating standard subscription.");
					alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
							new FinishOnDismissListener(inApp));
					alert.show();
					
					
					SharedPreferences.Editor edt = inApp.getSharedPreferences("com.galnoto.astrologytools.clickastro",Context.MODE_PRIVATE).edit();
					edt.putString("subscriptionAlert", "scme_sub");
					// The stored date comes from DeviceInfo.serverTime rather than the device
					// clock and uses an English locale, so the digits stay ASCII in any user
					// language.
					edt.putString("subscriptionDate",
							new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(DeviceInfo.serverTime.getTime()));
					edt.commit();
				}else{
					Notifier.show(inApp, "Unable to reach the server. Check your internet.");
					inApp.finish();
				}
			} else if (purchase.getSku().equals(
					"scmelite.item.premium4")) {
				AvActivity.logEvent("GP_Subscription_Premium_Success", owner.activity);
				In_app_Purchase_Activity.recordPremiumPayment(purchase.getOriginalJson(), true,
						owner.activity);
			}
			// Consumption runs after either SKU branch, including the path where the server call
			// did not succeed; an exception anywhere in the try shows the saving-error dialog and
			// skips it.
			owner.billingHelper.consumeAsync(
					purchase, owner.premiumPurchaseListener);

		} catch (Exception ex) {

			In_app_Purchase_Activity.showFailureDialog(owner, "Error while saving purchased item");
			return;
		}

	}
}
