/*
 * Runs the in-app purchase dialog: it shows placeholder buttons, starts a background subscription
 * check and sets up billing when shown. It also has helpers that load server price texts, build
 * and verify the purchase key, validate an email and report errors. Each instance owns listener
 * objects for inventory, purchase and consumption callbacks, and these reach back into its fields.
 * Prices and the email are static, so every dialog reads and writes the same values.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avision.components.BillingHelper;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.OnPurchaseFinishedListener;
import com.avision.components.Purchase;
import com.avision.components.QueryInventoryFinishedListener;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PurchaseDialog extends Dialog {
   /**
    * Written by isValidEmail on every call and read by getPurchaseKey as the key's last part.
    */
   public static String email = "";
   public static String horoscopePriceInr = "Unknown";
   public static String premiumPriceInr = "Unknown";
   public static String horoscopePriceUsd = "Unknown";
   public static String premiumPriceUsd = "Unknown";
   Button buyHoroscopeButton;
   Button buyPremiumButton;
   EditText emailField;
   View progressBar;
   AvActivity activity;
   BillingHelper billingHelper;
    private String sessionId;
    boolean pending;
    boolean hasPurchase;
    private AsyncTask subscriptionCheckTask;
   String buyHoroscopeText;
   String buyPremiumText;
   QueryInventoryFinishedListener inventoryListener;
   OnPurchaseFinishedListener purchaseListener;
   OnConsumeFinishedListener emptyConsumeListener;
   OnConsumeFinishedListener consumeListener;

    public PurchaseDialog(AvActivity activity) {
      super(activity);
      this.sessionId = "";
      this.pending = false;
      this.hasPurchase = false;
      // An AsyncTask can be executed only once, so each dialog instance gets its own task, which
      // onCreate starts.
      this.subscriptionCheckTask = new SubscriptionCheckTask(this);
      this.buyHoroscopeText = "";
      this.buyPremiumText = "";
      this.inventoryListener = new InventoryListener(this);
      this.purchaseListener = new PurchaseFinishedListener(this);
      this.emptyConsumeListener = new EmptyConsumeListener(this);
      this.consumeListener = new ConsumeListener(this);
      this.activity = activity;
   }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setCancelable(true);
      this.setContentView(R.layout.dlg_earn_credit);
      this.buyHoroscopeButton = (Button)this.findViewById(R.id.btn_buy_credit);
      this.buyHoroscopeButton.setText("Connecting..");
      this.buyPremiumButton = (Button)this.findViewById(R.id.btn_buy_premium);
      this.buyPremiumButton.setVisibility(View.INVISIBLE);
      ((TextView)this.findViewById(R.id.detailed_caption)).setText("");
      this.subscriptionCheckTask.execute(new Void[0]);
      this.buyPremiumButton.setText("Connecting..");
      this.emailField = (EditText)this.findViewById(R.id.txt_email_id);
      this.progressBar = this.findViewById(R.id.progress_bar);
   }

    @Override
    public final void show() {
      // super.show() runs onCreate on the first call, so the views exist before billing setup
      // starts. Any exception during setup shows its message and closes the dialog.
      super.show();

      try {
         this.billingHelper = new BillingHelper(this.activity, DeviceInfo.getPublicKey());
         this.billingHelper.setLogTag("AV-IAB");
         BillingSetupListener setupListener = new BillingSetupListener(this);
         this.billingHelper.startSetup(setupListener);
      } catch (Exception e) {
         this.showError("Something went wrong!" + e.getMessage());
         this.dismiss();
      }
   }

    // Loads the button texts and prices from the server; false if they could not be read
    final boolean loadPrices() {
      boolean loaded = false;
      // Only the request type is encoded; the device id is appended as it is.
      String url = SCMainActivity.getBaseUrl() + SCMainActivity.getStatsPath() + "rt=" + AppUtils.encode("GP-BTN-TEXTS") + "&device_id=" + DeviceInfo.deviceId;
      String response = Localizer.localize(url, this.activity);

      try {
         JSONObject texts = new JSONObject(response);
         this.buyHoroscopeText = texts.getString("buy_horoscope");
         this.buyPremiumText = texts.getString("buy_premium_sub");
         horoscopePriceInr = texts.getString("buy_horoscope_inr");
         horoscopePriceUsd = texts.getString("buy_horoscope_usd");
         premiumPriceInr = texts.getString("buy_premium_sub_inr");
         premiumPriceUsd = texts.getString("buy_premium_sub_usd");
         loaded = true;
      } catch (Exception e) {
         ;
      }

      return loaded;
   }

    final void showError(String message) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      AlertDialog alertDialog = builder.create();
      alertDialog.setTitle(this.activity.getResources().getText(R.string.app_title));
      alertDialog.setMessage(message);
      DialogInterface.OnClickListener okListener = new DismissOkListener(this);
      // -3 is DialogInterface.BUTTON_NEUTRAL. The alert is built on the activity rather than this
      // dialog, so dismissing the dialog does not close it.
      alertDialog.setButton(-3, "OK", okListener);
      alertDialog.show();
   }

    // Compares the device part of the purchase's payload with the current purchase key
    final boolean matchesPurchase(Purchase purchase) {
      String payload = purchase.getDeveloperPayload();
      String[] keyParts = this.getPurchaseKey().split("-");
      String keyDevice = keyParts[1];
      String[] payloadParts = payload.split("-");
      String payloadDevice = payloadParts[1];
      boolean matches;
      if(keyDevice.equals(payloadDevice)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

    @Override
    public final void onBackPressed() {
      this.dismiss();
      ((HoroscopeView)this.activity).resetPurchaseState();
   }

    public final String getPurchaseKey() {
      StringBuilder key = new StringBuilder();
      key.append(this.sessionId);
      key.append("-");
      key.append(AppUtils.encode(DeviceInfo.deviceId));
      key.append("-");
      key.append(FreeHoroscopeActivity.horoscopeId);
      key.append("-");
      key.append(email);
      return key.toString();
   }

    // Also stores the given address as the current email
    public static boolean isValidEmail(String address) {
      email = address;
      boolean valid = false;
      if(!address.trim().equals("")) {
         valid = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(address).matches();
      }

      return valid;
   }

    public final void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }
}
