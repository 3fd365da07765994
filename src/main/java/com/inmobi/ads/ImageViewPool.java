/*
 * Pool of plain ImageViews for image assets: new views are built on the application context,
 * binding runs the base reset and then NativeViewFactory.bindImageView, and recycling clears the
 * drawable first.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

final class ImageViewPool extends ViewPool {
    final NativeViewFactory factory;

    ImageViewPool(NativeViewFactory viewFactory) {
        super(viewFactory);
        this.factory = viewFactory;
    }

    @Override
    protected final View createView(Context ctx) {
        return new ImageView(ctx.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, AssetNode asset) {
        super.bindView(view, asset);
        NativeViewFactory.bindImageView(this.factory, (ImageView) view, asset);
    }

    @Override
    public final boolean recycle(View view) {
        // Views that aren't ImageViews are refused with false and never enter the pool or touch
        // the shared count.
        boolean retVal = false;
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
            retVal = super.recycle(view);
        }
        return retVal;
    }
}
