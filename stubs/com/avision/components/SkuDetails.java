package com.avision.components;

/**
 * Stand-in for a billing product's details: its price text.
 */
public final class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
