package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView: an empty view that never loads.
 */
public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        // Ad size and ad unit attributes in the layout go unread, unlike the library's view.
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
