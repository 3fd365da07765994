/*
 * Holds the placement and look of an ad element: position and size as Points, border stroke,
 * corner style and width, border and background color strings, and a content mode. The
 * package-private constructor sets zero size and position, no stroke, straight corners, width 10,
 * border "#ff000000", background "#00000000" and fill mode. The public constructors use the
 * caller's values but replace an empty color string with those same defaults. The color getters
 * return lowercase copies.
 */
package com.inmobi.ads;

import android.graphics.Point;

import java.util.Locale;

public class AdStyle {
    protected String backgroundColor;
    protected String borderColor;
    protected BorderCornerStyle borderCornerStyle;
    protected BorderStrokeStyle borderStrokeStyle;
    protected float borderWidth;
    protected ContentMode contentMode;
    private Point position;
    private Point size;

    AdStyle() {
        this.size = new Point(0, 0);
        this.position = new Point(0, 0);
        this.borderStrokeStyle = BorderStrokeStyle.BORDER_STROKE_STYLE_NONE;
        this.borderCornerStyle = BorderCornerStyle.BORDER_CORNER_STYLE_STRAIGHT;
        this.borderWidth = 10.0f;
        this.borderColor = "#ff000000";
        this.backgroundColor = "#00000000";
        this.contentMode = ContentMode.CONTENT_MODE_FILL;
    }

    public AdStyle(int x, int y, int width, int height, BorderStrokeStyle borderStrokeStyle, BorderCornerStyle borderCornerStyle, String borderColor, String backgroundColor) {
        // Fixes the content mode to CONTENT_MODE_FILL and passes every other argument through
        // unchanged.
        this(x, y, width, height, ContentMode.CONTENT_MODE_FILL, borderStrokeStyle, borderCornerStyle, borderColor, backgroundColor);
    }

    public AdStyle(int x, int y, int width, int height, ContentMode contentMode, BorderStrokeStyle borderStrokeStyle, BorderCornerStyle borderCornerStyle, String borderColor, String backgroundColor) {
        this.size = new Point(width, height);
        this.position = new Point(x, y);
        this.borderStrokeStyle = borderStrokeStyle;
        this.borderCornerStyle = borderCornerStyle;
        // Width is always 10 here, since no constructor takes a width; only code that can reach
        // the protected field can change it.
        this.borderWidth = 10.0f;
        this.contentMode = contentMode;
        // Both color strings must be non-null because length() is called on them; only an empty
        // string is replaced, so a malformed color is kept as given.
        if (borderColor.length() == 0) {
            borderColor = "#ff000000";
        }
        this.borderColor = borderColor;
        if (backgroundColor.length() == 0) {
            backgroundColor = "#00000000";
        }
        this.backgroundColor = backgroundColor;
    }

    public final Point getSize() {
        // Returns the stored Point itself, so a caller that changes it also changes this style.
        return this.size;
    }

    public final Point getPosition() {
        return this.position;
    }

    public final BorderStrokeStyle getBorderStrokeStyle() {
        return this.borderStrokeStyle;
    }

    public final BorderCornerStyle getBorderCornerStyle() {
        return this.borderCornerStyle;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final String getBorderColor() {
        return this.borderColor.toLowerCase(Locale.US);
    }

    public String getBackgroundColor() {
        return this.backgroundColor.toLowerCase(Locale.US);
    }

    public final ContentMode getContentMode() {
        return this.contentMode;
    }
}
