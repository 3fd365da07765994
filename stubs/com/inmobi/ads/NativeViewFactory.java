// Stand-in for the missing NativeViewFactory of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

final class NativeViewFactory {
    int pooledViewCount;
    WeakReference<Context> contextRef;

    static void resetView(View view) {
    }

    static void applyStyle(View view, AdStyle style) {
    }

    static void applyImage(Context context, ImageView imageView) {
    }

    static void onImageLoaded(Context context, ImageView imageView, AssetNode asset) {
    }

    static void bindImageView(NativeViewFactory factory, ImageView imageView, AssetNode asset) {
    }

    static void bindTextView(TextView textView, AssetNode asset) {
    }

    static void resetTextView(TextView textView) {
    }

    static void bindVideoView(NativeStrandVideoWrapper wrapper, AssetNode asset) {
    }

    static ViewGroup.LayoutParams createLayoutParams(ContainerAsset asset, ViewGroup parent) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
