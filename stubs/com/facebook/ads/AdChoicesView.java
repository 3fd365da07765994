package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's AdChoicesView: an empty view.
 */
public final class AdChoicesView extends View {
    /**
     * The native ad is ignored here, unlike the library, whose view shows the AdChoices icon for
     * it.
     */
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
