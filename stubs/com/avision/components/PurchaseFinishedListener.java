package com.avision.components;

/**
 * Stand-in for the billing helper's inventory callback, in its second form.
 */
public interface PurchaseFinishedListener {
    void onInventoryFinished(BillingResult result, Inventory inventory);
}
