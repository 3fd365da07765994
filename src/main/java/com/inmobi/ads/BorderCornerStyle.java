package com.inmobi.ads;

/**
 * Enumerates the corner styles, curved and straight, each holding a lowercase string name.
 */
enum BorderCornerStyle {
    BORDER_CORNER_STYLE_CURVED("curved"),
    BORDER_CORNER_STYLE_STRAIGHT("straight");
    
    private final String value;

    private BorderCornerStyle(String value) {
        this.value = value;
    }
}
