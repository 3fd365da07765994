package com.avision.components;

/**
 * Stand-in for the billing helper's purchase callback that the app implements.
 */
public interface OnPurchaseFinishedListener extends PurchaseStatusListener {
}
