package com.inmobi.ads;

/**
 * Enumerates the border stroke styles, none and line, each holding a string value.
 */
enum BorderStrokeStyle {
    BORDER_STROKE_STYLE_NONE("none"),
    BORDER_STROKE_STYLE_LINE("line");
    
    private final String value;

    private BorderStrokeStyle(String value) {
        this.value = value;
    }
}
