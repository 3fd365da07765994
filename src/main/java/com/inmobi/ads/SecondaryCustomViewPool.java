/*
 * Pool of SecondaryCustomView views created with CustomViewType.SECONDARY on the application
 * context; binding applies the asset's style after the base reset.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class SecondaryCustomViewPool extends ViewPool {
    final NativeViewFactory factory;

    SecondaryCustomViewPool(NativeViewFactory viewFactory) {
        super(viewFactory);
        this.factory = viewFactory;
    }

    @Override
    protected final View createView(Context ctx) {
        return new SecondaryCustomView(ctx.getApplicationContext(), CustomViewType.SECONDARY);
    }

    @Override
    protected final void bindView(View view, AssetNode asset) {
        super.bindView(view, asset);
        NativeViewFactory.applyStyle(view, asset.getStyle());
    }

    /**
     * Unlike the primary pool, no view-specific reset or type check runs here; the view goes
     * straight to ViewPool's shared reset and the pool.
     */
    @Override
    public final boolean recycle(View view) {
        return super.recycle(view);
    }
}
