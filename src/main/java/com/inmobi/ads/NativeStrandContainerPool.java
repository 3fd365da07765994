/*
 * Pool of NativeStrandContainerLayout views built on the application context; binding applies the
 * asset's AdStyle through NativeViewFactory.applyStyle after the base visibility and
 * click-listener reset, and recycling uses ViewPool's default.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class NativeStrandContainerPool extends ViewPool {
    final NativeViewFactory factory;

    NativeStrandContainerPool(NativeViewFactory viewFactory) {
        super(viewFactory);
        this.factory = viewFactory;
    }

    @Override
    protected final View createView(Context ctx) {
        return new NativeStrandContainerLayout(ctx.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, AssetNode asset) {
        super.bindView(view, asset);
        NativeViewFactory.applyStyle(view, asset.getStyle());
    }
}
