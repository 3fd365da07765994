package com.avision.components;

/**
 * Stand-in for the billing helper's purchase data: its developer payload.
 */
public interface PurchaseInfo {
    String getPayload();
}
