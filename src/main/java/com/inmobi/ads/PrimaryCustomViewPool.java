/*
 * Pool of PrimaryCustomView views created with CustomViewType.PRIMARY on the application context;
 * binding applies the asset's style after the base reset.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class PrimaryCustomViewPool extends ViewPool {
    final NativeViewFactory factory;

    PrimaryCustomViewPool(NativeViewFactory viewFactory) {
        super(viewFactory);
        this.factory = viewFactory;
    }

    @Override
    protected final View createView(Context ctx) {
        return new PrimaryCustomView(ctx.getApplicationContext(), CustomViewType.PRIMARY);
    }

    @Override
    protected final void bindView(View view, AssetNode asset) {
        super.bindView(view, asset);
        NativeViewFactory.applyStyle(view, asset.getStyle());
    }

    @Override
    public final boolean recycle(View view) {
        ((PrimaryCustomView) view).reset();
        return super.recycle(view);
    }
}
