/*
 * Pool of NativeStrandVideoWrapper views for video assets, built on the application context and
 * bound through NativeViewFactory.bindVideoView after the base reset.
 */
package com.inmobi.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;

final class NativeStrandVideoPool extends ViewPool {
    final NativeViewFactory factory;

    NativeStrandVideoPool(NativeViewFactory viewFactory) {
        super(viewFactory);
        this.factory = viewFactory;
    }

    @Override
    protected final View createView(Context ctx) {
        return new NativeStrandVideoWrapper(ctx.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, AssetNode asset) {
        super.bindView(view, asset);
        NativeViewFactory.bindVideoView((NativeStrandVideoWrapper) view, asset);
    }

    /**
     * The TargetApi annotation only tells lint to accept API 15 calls here; it does not check the
     * device's level at run time.
     */
    @Override
    @TargetApi(15)
    public final boolean recycle(View view) {
        boolean retVal = false;
        // Before pooling, hides the overlay, drops the poster bitmap and resets the video view so
        // a reused wrapper shows nothing from its last asset; any other view type is refused with
        // false.
        if (view instanceof NativeStrandVideoWrapper) {
            ((NativeStrandVideoWrapper) view).getOverlayView().setVisibility(View.GONE);
            ((NativeStrandVideoWrapper) view).getPosterImageView().setImageBitmap(null);
            ((NativeStrandVideoWrapper) view).getVideoView().reset();
            retVal = super.recycle(view);
        }
        return retVal;
    }
}
