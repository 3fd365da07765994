/*
 * Shows a horoscope as nested prediction panels, runs interstitial, native and banner ads in the
 * free version, and drives the full-horoscope purchase. Static helpers take the activity as their
 * first argument, so the listener and task classes it creates can reach its views and state. In
 * the free version onCreate inflates the screen and schedules the first section render. Otherwise
 * it goes straight to startPurchase. The static paymentInProgress flag is set when a purchase
 * dialog opens and cleared by resetPurchaseState, and while it is set both Google interstitial
 * helpers hold back their ad. A confirmed purchase goes through processOnlineHoroscope, which
 * marks the view purchased and reports the order to the server.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.Context;

import com.avision.components.PredictionItem;
import com.avision.components.ToastUtils;
import com.avision.components.ViewFactory;
import com.facebook.ads.AdChoicesView;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class HoroscopeView extends AvActivity implements com.facebook.ads.InterstitialAdListener {

    /**
     * Static, so every instance shares it. True selects the free layout with ads and the
     * back-button banner. False skips the layout and opens the purchase flow from onCreate.
     */
    public static boolean isFreeVersion = true;
    /**
     * Only the first three letters are used, lower-cased, to pick the web font in toStyledHtml, so
     * the value must have at least three characters.
     */
    protected static String language = "English";
    /**
     * Static flag shared across instances; while it is true, showInterstitial and
     * showSecondInterstitial skip show(). startPurchase sets it and resetPurchaseState clears it.
     */
    public static boolean paymentInProgress = false;
    /** How many interstitials NavigationListener has shown as panels open. */
    int interstitialCount;

    ViewGroup topAdContainer, middleAdContainer, bottomAdContainer, interstitialAdContainer, nativeAdContainer, bannerAdContainer;
    AdChoicesView adChoicesView;
    com.google.android.gms.ads.InterstitialAd googleInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Assigned only in the free-version branch of onCreate, so renderPredictions and addSections
     * depend on that branch having run.
     */
    private LayoutInflater inflater;

    SharedPreferences appSettings;

    /**
     * The pred_buy_list container of the free layout; it stays null in the paid version.
     */
    LinearLayout predictionList = null;

    Handler handler = new Handler();

    /**
     * Starts at 0; showSecondInterstitial sets it to 2 after it shows the Google ad.
     */
    int googleAdState = 0;
    private boolean inNestedValue = false;

    /**
     * Set by processOnlineHoroscope. It makes startPurchase refuse a second purchase and lets the
     * back button leave without the banner dialog.
     */
    boolean purchased = false;
    View.OnClickListener sectionClickListener = new HoroscopeClickListener(this);
    com.avision.components.ComponentListener componentListener = new NavigationListener(this);
    private PurchaseDialog purchaseDialog;

    /**
     * Shows the Google interstitial only when it exists, isLoaded() is true and no payment is in
     * progress, then records googleAdState as 2.
     */
    static void showSecondInterstitial(HoroscopeView view) {
        if (view.googleInterstitial != null && view.googleInterstitial.isLoaded()) {
            if (!paymentInProgress) {
                view.googleInterstitial.show();
                view.googleAdState = 2;
            }
        } else {
            System.out.println("srry.. Google ad not loaded second.......");
        }
    }

    /** One panel of prediction_item_tpl for each section; SectionUpdater fills them in order. */
    static void addSections(HoroscopeView view, LinearLayout layout, ArrayList sections) {
        for (int i = 0; i < sections.size(); i++) {
            layout.addView(view.inflater.inflate(R.layout.prediction_item_tpl, null));
        }
    }

    /**
     * Gives helper classes a way to reach the private recursive renderer.
     */
    static void addPredictions(HoroscopeView view, LinearLayout layout, ArrayList items) {
        view.renderPredictions(layout, items);
    }

    /**
     * Appends the payment string to the JSON array kept as text under payHistory, starting from an
     * empty array when the key is absent. In_app_Purchase_Activity.savePurchase writes to the same
     * key. Throws JSONException if the stored text is not a JSON array, and commit() writes
     * synchronously before returning.
     */
    static void addPaymentHistory(HoroscopeView view, String payment) throws JSONException {
        SharedPreferences.Editor editor = view.appSettings.edit();
        JSONArray history = new JSONArray(view.appSettings.getString("payHistory", "[]"));
        history.put(payment);
        editor.putString("payHistory", history.toString());
        editor.commit();
    }

    /**
     * An empty list does nothing; otherwise SectionUpdater is posted to the UI thread, so callers
     * on a background thread can use this.
     */
    static void showPredictions(HoroscopeView view, LinearLayout layout, ArrayList items) {
        if (items.size() > 0) {
            view.runOnUiThread(new SectionUpdater(view, layout, items));
        }
    }

    /**
     * Reads the stored horoscope text from AppSettings and gives an empty string when none is
     * saved.
     */
    static String getHoroData(HoroscopeView view) {
        return view.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("horoData", "");
    }

    // Adds a doctype, the content type and the web font of the selected language
    static String toStyledHtml(String html) {
        // Each replace changes every occurrence of the exact tag text and does nothing when the
        // tag is absent, so a page without a style block gets no font rule. With language
        // "English" the added rule reads font-family:'av-web-eng'.
        return html.replace("<html>", "<!DOCTYPE html>\n<html>")
                .replace("</style>",
                "body{ font-family:'av-web-" + language.substring(0, 3).toLowerCase(Locale.ENGLISH) + "';color:#333; }</style>")
                .replace("<head>",
                "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\" />\n<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/avfont.css\" />\n");
    }

    /**
     * Works like showSecondInterstitial but leaves googleAdState unchanged; a missing or unloaded
     * ad only logs a message.
     */
    static void showInterstitial(HoroscopeView view) {
        if (view.googleInterstitial != null && view.googleInterstitial.isLoaded()) {
            if (!paymentInProgress) {
                view.googleInterstitial.show();
            }
        } else {
            System.out.println("srry.. Google ad not loaded.......");
            if (view.googleInterstitial != null && view.googleInterstitial.isLoaded() && !paymentInProgress) {
                view.googleInterstitial.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFreeVersion) {
            setContentView(R.layout.free_horo_display_screen);
            inflater = getLayoutInflater();
            predictionList = (LinearLayout) findViewById(R.id.pred_buy_list);
            findViewById(R.id.ad_view_space).setBackgroundColor(Color.WHITE);
            // The first render is posted 50 ms later rather than run inline. It therefore runs
            // after onCreate returns, when appSettings and purchaseDialog below are already set.
            handler.postDelayed(
                    new SectionRenderTask(this, predictionList)
                    , 50
            );
            AppUtils.trackScreen("/HoroscopeView", this);
        }

        appSettings = getSharedPreferences("AppSettings", MODE_PRIVATE);
        purchaseDialog = new PurchaseDialog(this);

        if(!isFreeVersion) {
            startPurchase();
        }

        if (!isFreeVersion)
            startPurchase();

    }

    /**
     * Creates both interstitials afresh, replacing any earlier ones. The Facebook ad reports to
     * this activity's callbacks and the Google ad to InterstitialLoadListener. resetPurchaseState
     * calls this after a purchase ends.
     */
    final void loadInterstitialAds() {

        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_inter_horo_short));
        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();

        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        googleInterstitial.setAdUnitId(getString(R.string.admob_ad_interstitial_id));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleInterstitial.loadAd(adRequest);
        googleInterstitial.setAdListener(new InterstitialLoadListener(this));
    }

    /**
     * Only the Facebook field changes here; googleInterstitial keeps whatever ad it already held.
     */
    private void loadLongInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_inter_horo_long));
        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Free users who have not bought the report get a banner-ad dialog instead of leaving.
        // Purchased users, the paid version and test mode go back normally.
        if(!purchased && isFreeVersion && !DeviceInfo.testMode) {
            new BannerAdDialog(this, this).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This callback and onAdClicked() below both swap in the long Facebook interstitial, replacing the short
     * one in facebookInterstitial.
     */
    @Override
    public final void onInterstitialDismissed() {
        loadLongInterstitial();
    }

    @Override
    public final void onError(com.facebook.ads.AdError error) {
        // Logs the error code and message under the FANI tag; no reload is attempted.
        Log.e("FANI", error.getErrorCode() + ":" + error.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(com.facebook.ads.Ad ad) {
    }

    @Override
    public final void onAdClicked(com.facebook.ads.Ad ad) {
        loadLongInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Returns 0 when the code followed by a colon appears in the fixed list, and 2 otherwise. "S7"
     * matches "S7:" and gives 0, while "S5" gives 2 because the list holds S51: to S59: but no
     * "S5:". The check is a substring search, not a lookup of whole keys.
     */
    public static int checkPredictionCode(String code) {
        String s = "{S3A:0,S4A:0,S4B:0,S4C:0,S4D:0,S4E:0,S4F:0,S51:0,S52:0,S53:0,S54:0,S55:0,S56:0,S57:0,S58:0,S59:0,S6A:0,S7:0,S8B:0,S9:0}";
        if (s.indexOf(code + ":") < 0)
            return 2;
        return 0;
    }

    /**
     * An already purchased view only gets a toast. A licensed user with a premium horoscope on the
     * server gets the prompt dialog, and other licensed users get the purchase dialog for session
     * scme_fh. Both branches set paymentInProgress first so the interstitials stay hidden. A
     * failed license check shows a network toast, and any exception is shown as a toast with its
     * message.
     */
    final void startPurchase() {
        if (!purchased) {
            try {
                if (LicenseChecker.isLicensed(this)) {
                    if (In_app_Purchase_Activity.hasPremiumOnServer(this)) {
                        LayoutInflater li = LayoutInflater.from(this);
                        View promptsView = li.inflate(R.layout.prompt_dialog, null);
                        paymentInProgress = true;
                        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                        alertDialog.setTitle("Full Horoscope");
                        alertDialog.setView(promptsView);

                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Continue", new NoOpDialogClickListener(this));
                        alertDialog.setOnCancelListener(new CancelDialogListener(this));
                        alertDialog.show();
                        // The Continue listener is replaced after show() because AlertDialog
                        // creates its buttons only when shown. A listener set this way does not
                        // dismiss the dialog by itself, so EmailSubmitListener, which gets the
                        // dialog, controls when it closes.
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new EmailSubmitListener(this, alertDialog));
                    } else {
                        paymentInProgress = true;
                        purchaseDialog.setSessionId("scme_fh");
                        purchaseDialog.show();
                    }
                } else {
                    ToastUtils.showToast(getBaseContext(), "Network Connection Failed");
                }
            } catch (Exception e) {
                ToastUtils.showToast(this, e.getMessage());
            }
        } else {
            ToastUtils.showToast(this, "You have already purchased this report");
        }
    }

    /**
     * Replacement order matters: "&amp;lt;" becomes "&lt;" rather than "<" because "&lt;" is
     * replaced before "&amp;".
     */
    public static String unescapeHtml(String s) {
        return s.replaceAll("&lt;", "<").replaceAll("&amp;", "&").replaceAll("&gt;", ">");
    }

    /**
     * Builds one panel per PredictionItem. When an item's value is non-empty, the value is parsed
     * with ViewFactory.buildPredictions and rendered recursively into the panel's value container
     * before the panel is added. Any exception, such as an item that is not a PredictionItem, is
     * printed and ends the loop, so later items at that level are not added.
     */
    private void renderPredictions(LinearLayout list, ArrayList items) {
        try {
            for (int c = 0; c < items.size(); c++) {
                PredictionItem item = (PredictionItem) items.get(c);
                View section = inflater.inflate(R.layout.prediction_item_tpl, null);
                ((TextView) section.findViewById(R.id.txt_sec_id)).setText(item.getTitle());
                // inNestedValue is set only around the recursive call, so child panels get a
                // 20-pixel left margin on their expand view and top-level panels do not.
                if (inNestedValue) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) section.findViewById(R.id.expand).getLayoutParams();
                    lp.leftMargin = 20;
                    // requestLayout makes the changed margin take effect.
                    section.findViewById(R.id.expand).requestLayout();
                }
                if (!item.getValue().equals("")) {
                    inNestedValue = true;
                    renderPredictions((LinearLayout) section.findViewById(R.id.value), ViewFactory.buildPredictions(item.getValue(), "item"));
                    inNestedValue = false;
                }
                list.addView(section);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Billing results go first to the purchase dialog's helper, whose handleActivityResult returns
     * false for requests it does not own. When that helper is null, only the first super call
     * runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult(").append(requestCode).append(",").append(resultCode).append(",").append(data);
        // Pass on the activity result to the helper for handling
        if (purchaseDialog.billingHelper != null && !purchaseDialog.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Payloads follow createPurchaseId's product-device-millis layout split on hyphens, so
     * "scme_fh-D1-1700" gives product "scme_fh" and timestamp "1700". A payload with too few parts
     * throws ArrayIndexOutOfBoundsException, and getSuffix needs a fourth part.
     */
    public static String getTimestamp(String purchasePayload) {
        String[] parts = purchasePayload.split("-");
        return parts[2];
    }
    public static String getProductId(String purchasePayload) {
        String[] parts = purchasePayload.split("-");
        return parts[0];
    }
    public static String getSuffix(String purchasePayload) {
        String[] parts = purchasePayload.split("-");
        return parts[3];
    }

    /**
     * Marks the view purchased before anything else and URL-encodes the purchase data, which stays
     * empty if encoding fails. It then sends a PROCESS request with the order id, device id, email
     * and isPr flag. A reply containing SUCCESS shows a confirmation with the reference id, whose
     * OK button runs PurchaseResetListener. Any other reply shows a network toast.
     */
    public final void processOnlineHoroscope(String oid, String pData, int isPr) {
        purchased = true;
        String purchaseData = "";
        try {
            purchaseData = URLEncoder.encode(pData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("scme", "processOnlineHoroscope 1");
        String url = SCMainActivity.getServerUrl() + SCMainActivity.getScriptPath() + "?t=PROCESS&oid=" + oid
                + "&device_id=" + DeviceInfo.deviceId
                + "&em=" + PurchaseDialog.email + "&isPr=" + isPr
                + "&purchaseData=" + purchaseData;

        Log.i("scme", "processOnlineHoroscope 2");
        String resp = Localizer.localize(url, this);
        if (resp.contains("SUCCESS")) {
            Log.i("scme", "processOnlineHoroscope 3");
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Full Horoscope");
            alertDialog.setMessage(
                    "Thanks for the payment.\n" +
                            "Your horoscope report will be sent to your provided email id in PDF format." +
                            "For any further details please contact customer support\n\n" +
                            "Reference Id :" + oid);
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new PurchaseResetListener(this));
            alertDialog.show();
        } else {
            ToastUtils.showToast(this, "Unable to reach the server. Check your internet.");
        }
    }

    /**
     * Clears the payment flag so the interstitials may show again and reloads both ads. The paid
     * version, which never set a horoscope layout, closes instead.
     */
    public final void resetPurchaseState() {
        paymentInProgress = false;
        loadInterstitialAds();
        if (!isFreeVersion) {
            finish();
        }
    }

    /**
     * placementRes is the string resource holding the Facebook placement id, and NativeAdListener
     * receives both the container and the ad. MediaCacheFlag.ALL asks the SDK to cache all media.
     * Errors while creating or loading are printed and leave the container untouched.
     */
    static void loadNativeAd(HoroscopeView view, ViewGroup container, int placementRes) {
        try {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(view, view.getString(placementRes));
            nativeAd.setAdListener(new NativeAdListener(view, container, nativeAd));
            nativeAd.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
