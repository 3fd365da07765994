/*
 * Pool of NonTouchTextViews for text assets, bound through NativeViewFactory.bindTextView after
 * the base reset.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

final class TextViewPool extends ViewPool {
    final NativeViewFactory factory;

    TextViewPool(NativeViewFactory viewFactory) {
        super(viewFactory);
        this.factory = viewFactory;
    }

    @Override
    protected final View createView(Context ctx) {
        // Builds on the given context itself, not its application context as the other pools do.
        return new NonTouchTextView(ctx);
    }

    @Override
    protected final void bindView(View view, AssetNode asset) {
        super.bindView(view, asset);
        NativeViewFactory.bindTextView((TextView) view, asset);
    }

    @Override
    public final boolean recycle(View view) {
        boolean retVal = false;
        // Non-TextViews are refused with false; TextViews get NativeViewFactory.resetTextView
        // before the shared reset and pooling.
        if (view instanceof TextView) {
            NativeViewFactory.resetTextView((TextView) view);
            retVal = super.recycle(view);
        }
        return retVal;
    }
}
