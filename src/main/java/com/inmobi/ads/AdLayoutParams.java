/*
 * Extends ViewGroup.LayoutParams with public horizontal and vertical offset fields, which start at
 * zero.
 */
package com.inmobi.ads;

import android.view.ViewGroup;

public final class AdLayoutParams extends ViewGroup.LayoutParams {
    public int offsetX;
    public int offsetY;

    public AdLayoutParams(int width, int height) {
        super(width, height);
    }

    public AdLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
