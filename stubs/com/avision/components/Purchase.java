package com.avision.components;

/**
 * Stand-in for a billing purchase. Only tests make one, for BillingHelper.setTestPurchase.
 */
public final class Purchase implements PurchaseInfo {
    private final String sku;
    private final String developerPayload;
    private final String originalJson;

    public Purchase(String sku, String developerPayload, String originalJson) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.originalJson = originalJson;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String getPayload() {
        return developerPayload;
    }
}
