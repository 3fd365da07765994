/*
 * Callback whose a() forwards the captured context, view and asset to
 * NativeViewFactory.onImageLoaded.
 */
package com.inmobi.ads;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ImageLoadCallback implements com.c.a.m {
    private WeakReference<Context> contextRef;
    private WeakReference<ImageView> viewRef;
    private AssetNode asset;

    ImageLoadCallback(Context ctx, ImageView view, AssetNode asset) {
        this.contextRef = new WeakReference(ctx);
        this.viewRef = new WeakReference(view);
        this.asset = asset;
    }

    @Override
    public final void a() {
        // Either weak reference may have been cleared by now, so onImageLoaded can receive null
        // for the context or the view; the asset is held strongly.
        NativeViewFactory.onImageLoaded(this.contextRef.get(), this.viewRef.get(), this.asset);
    }
}
