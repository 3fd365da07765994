package com.avision.components;

import java.util.Currency;
import java.util.Locale;

/**
 * Stand-in for the billing inventory: it owns nothing but a test's purchase, and has a price,
 * in the currency of the device's locale, for every SKU asked for.
 */
public final class Inventory {
    private final Purchase owned;

    Inventory(Purchase owned) {
        this.owned = owned;
    }

    public Purchase getPurchase(String sku) {
        return owned != null && owned.getSku().equals(sku) ? owned : null;
    }

    public SkuDetails getSkuDetails(String sku) {
        String currency;
        try {
            currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (RuntimeException noCountry) {
            currency = "USD";
        }
        return new SkuDetails(currency + " 1.00");
    }
}
