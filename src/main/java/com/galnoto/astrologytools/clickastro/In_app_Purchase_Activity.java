/*
 * Sells the standard and premium subscriptions. It sets up billing through BillingHelper, fetches
 * feature lists and prices from the server, and launches the purchase for the selected product.
 * onCreate shows a wait dialog and placeholder button labels, then startSetup hands control to
 * PurchaseSetupListener. The listener fields and static helpers let separate listener classes
 * reach this activity's state, such as selectedProduct, subscribed and billingHelper. Other
 * screens also use the static methods: HoroscopeView calls hasPremiumOnServer, and
 * recordPremiumPayment reports a premium purchase to the server.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.avision.components.BillingHelper;
import com.avision.components.ConsumeListener;
import com.avision.components.FeatureItem;
import com.avision.components.ListHelper;
import com.avision.components.PurchaseFinishedListener;
import com.avision.components.PurchaseInfo;
import com.avision.components.PurchaseStatusListener;
import com.avision.components.ToastUtils;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class In_app_Purchase_Activity extends AvActivity {

    Button buyCreditButton, buyPremiumButton;
    List standardFeatures, premiumFeatures;
    InAppItemAdapter premiumFeaturesAdapter;
    ItemListAdapter standardFeaturesAdapter;
    ListView standardList, premiumList;
    /**
     * Static, so other screens can read them; they hold "Unknown" until loadProductDetails
     * succeeds.
     */
    public static String standardPriceInr = "Unknown", standardPriceUsd = "Unknown";
    ProgressDialog progressDialog;
    TextView subscriptionDetails, premiumDetails;
    /**
     * Set to this in onCreate; the static helpers and dialogs use it as their context.
     */
    AvActivity activity;
    private SharedPreferences appPrefs;
    BillingHelper billingHelper;

    /**
     * Product key set by setSelectedProduct. launchSubscription acts only on scme_prem and
     * scme_sub, and createPurchaseId puts the key first in the payload.
     */
    String selectedProduct = "";
    /**
     * When subscribed is true, launchSubscription shows a toast instead of starting a purchase.
     */
    boolean billingInitialized = false, subscribed = false;
    String standardTitle = "", premiumTitle = "";

    /**
     * Each listener is built with this activity so it can call back into it.
     */
    PurchaseFinishedListener purchaseListener = new SubscriptionInventoryListener(this);
    PurchaseStatusListener subscribeListener = new SubscriptionPurchaseListener(this);
    ConsumeListener premiumPurchaseListener = new IgnoringSubscriptionConsumeListener(this);
    ConsumeListener subscriptionListener = new SubscriptionConsumeListener(this);

    static void showRetryDialog(In_app_Purchase_Activity purchaseActivity, String message) {
        purchaseActivity.showErrorDialog(message, true);
    }

    static void showFailureDialog(In_app_Purchase_Activity purchaseActivity, String message) {
        purchaseActivity.showErrorDialog(message, false);
    }

    /**
     * Stamps the purchase JSON with purchaseTime and appends it, as a string, to the payHistory
     * array in AppSettings, the same list HoroscopeView.addPaymentHistory writes. Throws
     * JSONException on malformed purchase data or stored history.
     */
    static void savePurchase(In_app_Purchase_Activity purchaseActivity, String purchaseJson) throws JSONException {
        JSONObject purchase = new JSONObject(purchaseJson);
        purchase.put("purchaseTime", AppUtils.getCurrentTime());
        String entry = purchase.toString();
        SharedPreferences prefs = purchaseActivity.activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray history = new JSONArray(prefs.getString("payHistory", "[]"));
        history.put(entry);
        editor.putString("payHistory", history.toString());
        editor.commit();
    }

    /**
     * Maps scme_prem to SKU scmelite.item.premium4 and scme_sub to scmelite.item.subscribe,
     * passing a fresh purchase id as payload; any other selection launches nothing. Exceptions
     * from the helper are shown as a toast.
     */
    static void launchSubscription(In_app_Purchase_Activity purchaseActivity) {
        if (!purchaseActivity.subscribed) {
            try {
                if (purchaseActivity.selectedProduct.equals("scme_prem")) {
                    purchaseActivity.billingHelper.launchPurchaseFlow(purchaseActivity.activity, "scmelite.item.premium4",
                            purchaseActivity.subscribeListener, purchaseActivity.createPurchaseId());
                } else if (purchaseActivity.selectedProduct.equals("scme_sub")) {
                    purchaseActivity.billingHelper.launchPurchaseFlow(purchaseActivity.activity, "scmelite.item.subscribe",
                            purchaseActivity.subscribeListener, purchaseActivity.createPurchaseId());
                }
            } catch (Exception e) {
                ToastUtils.showToast(purchaseActivity, e.getMessage());
            }
        } else {
            ToastUtils.showToast(purchaseActivity, "You have already subscribed");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_app_purchase_activity);

        standardList = (ListView) findViewById(R.id.listView);
        standardFeatures = new ArrayList();
        standardFeaturesAdapter = new ItemListAdapter(this, getApplicationContext(), standardFeatures);
        standardList.setAdapter(standardFeaturesAdapter);

        premiumList = (ListView) findViewById(R.id.listView_premium);
        premiumFeatures = new ArrayList();
        premiumFeaturesAdapter = new InAppItemAdapter(this, getApplicationContext(), premiumFeatures);
        premiumList.setAdapter(premiumFeaturesAdapter);



        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(myToolbar);

        buyCreditButton = (Button) findViewById(R.id.btn_buy_credit);
        // Placeholder labels shown while billing setup runs.
        buyCreditButton.setText("Connecting..");
        buyPremiumButton = (Button) findViewById(R.id.btn_buy_premium);
        buyPremiumButton.setText("Connecting..");
        premiumDetails = (TextView) findViewById(R.id.details_pre);
        subscriptionDetails = (TextView) findViewById(R.id.details_sub);
        // The wait dialog can be dismissed with back but not by touching outside it;
        // showErrorDialog cancels it before showing an error.
        progressDialog = ProgressDialog.show(this, null, "Please wait...", false, true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        activity = this;
        try {
            // If setup throws, the retry dialog is shown and the activity then finishes.
            billingHelper = new BillingHelper(activity, DeviceInfo.getPublicKey());
            billingHelper.initialize("AV-IAB");
            billingHelper.startSetup(new PurchaseSetupListener(this));
        } catch (Exception e) {
            showErrorDialog("Something went wrong! Unable to initiate payment. Do you want to retry?\n", true);
            finish();
        }
        // appPrefs is assigned only outside test mode or when DeviceInfo.checkReady() is true, so
        // it can stay null in test mode.
        if (!DeviceInfo.testMode || DeviceInfo.checkReady()) {
            AvActivity.resetLoadTimer();
            appPrefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        }
    }


    /**
     * Forwards the result to billingHelper, whose handleActivityResult returns false for requests
     * it does not own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test:", "payment>>>>>>>>>>>>>>onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Pass on the activity result to the helper for handling
        if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * URL-encodes the purchase data, which stays empty if encoding fails, and sends a
     * PREM-SUBSCRIBE request with the device id. With a SUCCESS reply and alert true, it shows a
     * restart notice and stores subscriptionAlert=scme_prem and the server time. These go in the
     * preferences file named after the package, not AppSettings. Every other case shows the
     * network toast.
     */
    public static void recordPremiumPayment(
            String data,
            boolean alert,
            Activity activity
    ) {
        String purchaseData = "";
        try {
            purchaseData = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = SCMainActivity.getServerUrl() + SCMainActivity.getApiPath()
                + "rt=" + AppUtils.encode("PREM-SUBSCRIBE")
                + "&device_id=" + DeviceInfo.deviceId
                + "&purchaseData=" + purchaseData;
        String resp = Localizer.localize(url, activity);
        if (resp.contains("SUCCESS") && alert) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("Premium Subscription");
            alertDialog.setMessage("Thanks for the payment.\n" +
                    "Please restart the app for activating premium subscription.");
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new FinishIfPurchaseActivityListener(activity));
            alertDialog.show();
            SharedPreferences prefs = activity.getSharedPreferences("com.galnoto.astrologytools.clickastro", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("subscriptionAlert", "scme_prem");
            // An English locale keeps the stored timestamp in ASCII digits whatever the device
            // locale is.
            editor.putString("subscriptionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    .format(DeviceInfo.serverTime.getTime()));
            editor.commit();
        } else {
            ToastUtils.showToast(activity, "Unable to reach the server. Check your internet.");
        }
    }

    /**
     * Asks the server whether a premium horoscope exists for this device. A reply containing TRUE
     * gives true, and one with only FALSE gives false. Any other reply shows a toast and gives
     * false, so an unreachable server reads as no premium.
     */
    public static boolean hasPremiumOnServer(Context context) {
        String url = SCMainActivity.getServerUrl() + SCMainActivity.getApiPath()
                + "rt=" + AppUtils.encode("CHECK-PREM-HORO-EXISTS")
                + "&device_id=" + DeviceInfo.deviceId;
        String resp = Localizer.localize(url, context);
        if (resp.contains("TRUE") || resp.contains("FALSE")) {
            return resp.contains("TRUE");
        }
        ToastUtils.showToast(context, "No Network Connection. Unable to reach server");
        return false;
    }

    /**
     * Fetches the button captions as JSON and fills both feature lists and the price fields. The
     * reply needs buy_standard_sub and buy_premium_sub, each with title and features, plus INR and
     * USD prices for standard, premium and horoscope. A missing key or parse error returns false,
     * and features added before the failure stay in the lists.
     */
    final boolean loadProductDetails() {
        String url = SCMainActivity.getServerUrl() + SCMainActivity.getApiPath()
                + "rt=" + AppUtils.encode("GP-BTN-CAPTS")
                + "&device_id=" + DeviceInfo.deviceId;
        String resp = Localizer.localize(url, activity);
        try {
            JSONObject object = new JSONObject(resp);
            JSONObject std = object.getJSONObject("buy_standard_sub");
            standardTitle = std.getString("title");
            JSONArray features = std.getJSONArray("features");

            for (int i = 0; i < features.length(); i++) {
                FeatureItem item = new FeatureItem();
                item.setText(features.getString(i));
                standardFeatures.add(item);
            }
            standardFeaturesAdapter.notifyDataSetChanged();
            ListHelper.fitListHeight(standardList);
            JSONObject premium = object.getJSONObject("buy_premium_sub");
            premiumTitle = premium.getString("title");
            JSONArray featuresPremium = premium.getJSONArray("features");
            for (int i = 0; i < featuresPremium.length(); i++) {
                FeatureItem item = new FeatureItem();
                item.setFeatureText(featuresPremium.getString(i));
                premiumFeatures.add(item);
                Log.e("array>>>>", featuresPremium.getString(i) + " >>");
            }
            premiumFeaturesAdapter.notifyDataSetChanged();
            ListHelper.fitListHeight(premiumList);

            standardPriceInr = object.getString("buy_standard_sub_inr");
            standardPriceUsd = object.getString("buy_standard_sub_usd");
            // Horoscope and premium prices go into PurchaseDialog's static fields rather than this
            // activity.
            PurchaseDialog.horoscopePriceInr = object.getString("buy_horoscope_inr");
            PurchaseDialog.horoscopePriceUsd = object.getString("buy_horoscope_usd");
            PurchaseDialog.premiumPriceInr = object.getString("buy_premium_sub_inr");
            PurchaseDialog.premiumPriceUsd = object.getString("buy_premium_sub_usd");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The screen's toolbar is its action bar, with the up button. */
    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Closes the wait dialog first so the two do not overlap. When auto is true a Retry button is
     * added; No and cancelling are always available.
     */
    private void showErrorDialog(String message, boolean auto) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getResources().getText(R.string.app_title));
        alertDialog.setMessage(message);
        alertDialog.setOnCancelListener(new PurchaseCancelListener(this));
        if (auto)
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", new PurchaseDialogListener(this));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new ResetButtonsListener(this));
        alertDialog.show();
    }

    /**
     * Compares only the second hyphen-separated part, the device id, of a new purchase id with
     * that of the purchase payload, ignoring product and time. So "scme_sub-D1-1" and
     * "scme_prem-D1-2" match.
     */
    final boolean isSamePurchase(PurchaseInfo purchase) {
        String payload = purchase.getPayload();
        return createPurchaseId().split("-")[1].equals(payload.split("-")[1]);
    }

    /**
     * Product scme_prem, device D1 and time 1700 give "scme_prem-D1-1700"; HoroscopeView's
     * getProductId and getTimestamp read the first and third parts.
     */
    public final String createPurchaseId() {
        return selectedProduct + "-" + DeviceInfo.deviceId + "-" + System.currentTimeMillis();
    }

    public final void setSelectedProduct(String productId) {
        this.selectedProduct = productId;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
