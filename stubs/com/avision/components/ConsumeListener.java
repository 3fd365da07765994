package com.avision.components;

/**
 * Stand-in for the billing helper's consume callback.
 */
public interface ConsumeListener {
    void onConsumeFinished(Purchase purchase, BillingResult result);
}
