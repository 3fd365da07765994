/*
 * A dialog for buying a compatibility report. onCreate lays out the email field and buttons, and
 * show() creates a BillingHelper and starts its setup with ReportBillingSetupListener. The
 * listener fields then take the inventory, purchase and consume results. fetchPrices reads prices
 * and the buy label from the server into static fields. Purchases are appended to a JSON array
 * kept in shared preferences.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avision.components.BillingHelper;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.OnInventoryFinishedListener;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.Purchase;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompatibilityReportDialog extends Dialog{
	Button buyReportButton;
	private Button buyPremiumButton;
	/**
	 * Starts empty, so a payload built before setProductCode begins with "-" and has an empty
	 * first part.
	 */
	private String productCode = "";
	/**
	 * Static price texts stay "Unknown" until fetchPrices succeeds, and all dialog instances share
	 * them.
	 */
	public static String reportPriceInr = "Unknown";
	public static String premiumPriceInr = "Unknown";
	public static String reportPriceUsd = "Unknown";
	public static String premiumPriceUsd = "Unknown";
	EditText emailInput;
	View progressBar;
	/**
	 * Written only by isValidEmail, even when the text it checks fails validation.
	 */
	public static String email = "";
	boolean checked = false;
	BillingHelper billingHelper;
	boolean ownsFullMatch = false;
	String buyLabelFormat = "";
	Activity activity;
	public CompatibilityReportDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	// Sends the entered email for the report to the server in the background.
	void sendEmailUpdate(String emailId, String reportId) {
		// Only the request type goes through AppUtils.encode; the email and report id are appended
		// exactly as given.
		String url = SCMainActivity.getBaseUrl()
				+ "getPoruthamReport.php?rt="
				+ AppUtils.encode("UPD-EMAIL") + "&em="
				+ emailId + "&id="
				+ reportId;
		Log.e("turl", url);
		new ReportSaveTask(this, url)
				.execute();
	}

	// Appends the purchase data, stamped with the purchase time, to the stored payment history.
	void savePurchaseHistory(String purchaseData) throws JSONException {
		// purchaseData must be JSON object text, otherwise the JSONException reaches the caller
		// before anything is stored.
		JSONObject object = new JSONObject(purchaseData);
		object.put("purchaseTime", AppUtils.getCurrentTime());
		String productId = object.toString();

		SharedPreferences pf = activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		// The "[]" default lets the first purchase start a new array. Each entry is the object's
		// string form, so after two purchases "payHistory" holds an array of two JSON strings.
		JSONArray array = new JSONArray(pf.getString("payHistory", "[]"));
		array.put(productId);
		editor.putString("payHistory", array.toString());
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(R.layout.dlg_earn_credit);
		
		((TextView)findViewById(R.id.dlg_title)).setText("Buy Compatibility Report");
		buyReportButton = (Button) findViewById(R.id.btn_buy_credit);
		// This label is shown while billing setup runs, before any price is known.
		buyReportButton.setText("Connecting..");

		buyPremiumButton=(Button) findViewById(R.id.btn_buy_premium);
		buyPremiumButton.setVisibility(View.GONE);
		((TextView)findViewById(R.id.detailed_caption)).setText("");
		emailInput = (EditText) findViewById(R.id.txt_email_id);
		progressBar = findViewById(R.id.progress_bar);
	}
	@Override
	public void show()
	{
		super.show();
		try {
			// A new BillingHelper is made on every show. If creating it or starting setup throws,
			// the user sees an alert and the dialog closes.
			billingHelper = new BillingHelper(activity,
					DeviceInfo.getPublicKey());
			billingHelper.setLogTag("AV-IAB");
			billingHelper.startSetup(new ReportBillingSetupListener(this));
		} catch (Exception e) {
			showAlert("Something went wrong!"+e.getMessage());
			dismiss();

		}
	}
	boolean fetchPrices()
	{
		// The result is true only when the response parses and has all five keys. A missing key
		// throws, and the method returns false, but fields assigned before that key keep their new
		// values.
		String response = Localizer.localize(SCMainActivity.getBaseUrl()
				+ SCMainActivity.getApiScript() + "rt="
				+ AppUtils.encode("GP-BTN-TEXTS") + "&device_id="
				+ DeviceInfo.deviceId,
				activity);
		try
		{
			JSONObject objResult = new JSONObject(response);
			buyLabelFormat = objResult.getString("buy_poruthamrep");
			reportPriceInr = objResult.getString("buy_porutham_inr");
			reportPriceUsd = objResult.getString("buy_porutham_usd");
			premiumPriceInr = objResult.getString("buy_premium_sub_inr");
			premiumPriceUsd = objResult.getString("buy_premium_sub_usd");
			return true;
		}
		catch(Exception ex)
		{
		}
		return false;
	}

	
	void showAlert(String message) {
		AlertDialog alert = new AlertDialog.Builder(activity).create();
		alert.setTitle(activity.getResources().getText(R.string.app_title));
		alert.setMessage(message);
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
				new ReportAlertListener(this));
		alert.show();
	}
	OnInventoryFinishedListener inventoryListener = new ReportInventoryListener(
			this);
	boolean matchesSku(Purchase p) {
		String sku = p.getDeveloperPayload();

		String payloadParts[] = buildDeveloperPayload().split("-");
		String skuParts[] = sku.split("-");

		return payloadParts[1].equals(skuParts[1]) ? true : false;
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}
	public String buildDeveloperPayload() {
		// The parts run in this order: product code, encoded device id, report id, email.
		return productCode + "-" + AppUtils.encode(DeviceInfo.deviceId) + "-" + FreeHoroscopeActivity.reportId
				+ "-" + email;
	}
	public static boolean isValidEmail(String email1){
        email = email1;
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(email1);
        // Blank or whitespace-only input is rejected whatever the pattern result.
        return (!email1.trim().equals("") ? matcher.matches() : false);
    }
	public void setProductCode(String productCode) {
		this.productCode = productCode;

	}
	/**
	 * These listeners are built when the dialog is constructed, each holding this dialog as owner.
	 */
	OnPurchaseFinishedListener purchaseListener = new ReportPurchaseListener(this);
	OnConsumeFinishedListener consumeIgnoringListener = new IgnoringConsumeListener(
			this);
	OnConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(
			this);
}
