package com.avision.components;

/**
 * Stand-in for the billing helper's inventory callback.
 */
public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
