package com.avision.components;

/**
 * Stand-in for the billing helper's inventory callback that the app implements.
 */
public interface OnInventoryFinishedListener extends PurchaseFinishedListener {
}
