package com.avision.components;

/**
 * Part of the component library: one item of a report section; its value is the markup of
 * nested items, or "".
 */
public final class PredictionItem {
    private final String title;
    private final String value;

    PredictionItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
