/*
 * Runnable that applies an image to an ImageView through NativeViewFactory.applyImage when run
 * later, holding the context and view only weakly so a queued task keeps neither alive.
 */
package com.inmobi.ads;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class DeferredImageSetter implements Runnable {
    private WeakReference<Context> contextRef;
    private WeakReference<ImageView> imageViewRef;

    DeferredImageSetter(Context ctx, ImageView imageView) {
        this.contextRef = new WeakReference(ctx);
        this.imageViewRef = new WeakReference(imageView);
    }

    @Override
    public final void run() {
        // If either referent has been collected by the time this runs, the task does nothing.
        Context context = this.contextRef.get();
        if (context != null) {
            ImageView imageView = this.imageViewRef.get();
            if (imageView != null) {
                NativeViewFactory.applyImage(context, imageView);
            }
        }
    }
}
