package com.avision.components;

/**
 * Stand-in for the billing helper's purchase callback.
 */
public interface PurchaseStatusListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
