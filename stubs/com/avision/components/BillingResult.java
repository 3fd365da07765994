/*
 * Pairs a response code with a message; only code 0 succeeds.
 */
package com.avision.components;

/**
 * Stand-in for the billing helper's result: a response code and a message.
 */
public final class BillingResult {
    static final BillingResult OK = new BillingResult(0, "OK");
    static final BillingResult UNPAID = new BillingResult(3, "Billing unavailable: not purchased");

    private final int response;
    private final String message;

    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response: " + response + ")";
    }
}
