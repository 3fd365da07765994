package com.avision.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the maker's in-app billing helper (Google Play billing is not available here).
 * Setup succeeds, the inventory is empty, each SKU asked for gets a price, and every purchase
 * fails as unpaid. Only a test's own call to setTestPurchase may set a purchase. Callbacks run on
 * the main looper, as the app's listeners touch views.
 */
public class BillingHelper {
    private static Purchase testPurchase;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the purchase that a flow for its SKU returns, owned until it is consumed. */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    public void initialize(String logTag) {
    }

    public void setLogTag(String logTag) {
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        handler.post(() -> listener.onSetupFinished(BillingResult.OK));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = queryInventory(false, null);
        handler.post(() -> listener.onQueryInventoryFinished(BillingResult.OK, inventory));
    }

    public void queryInventoryAsync(final PurchaseFinishedListener listener) {
        final Inventory inventory = queryInventory(false, null);
        handler.post(() -> listener.onInventoryFinished(BillingResult.OK, inventory));
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> skus) {
        return new Inventory(testPurchase);
    }

    public void launchPurchaseFlow(Activity activity, String sku, final PurchaseStatusListener listener,
            String developerPayload) {
        final Purchase purchase = testPurchase;
        if (purchase != null && purchase.getSku().equals(sku)) {
            handler.post(() -> listener.onPurchaseFinished(BillingResult.OK, purchase));
        } else {
            handler.post(() -> listener.onPurchaseFinished(BillingResult.UNPAID, null));
        }
    }

    public void consumeAsync(final Purchase purchase, final ConsumeListener listener) {
        if (purchase == testPurchase) {
            testPurchase = null;
        }
        handler.post(() -> listener.onConsumeFinished(purchase, BillingResult.OK));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
