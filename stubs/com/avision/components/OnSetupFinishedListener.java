package com.avision.components;

/**
 * Stand-in for the billing helper's setup callback.
 */
public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
