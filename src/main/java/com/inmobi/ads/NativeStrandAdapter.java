/*
 * RecyclerView adapter that shows one container asset per position, asking the content provider
 * for both the count and the asset. Each holder wraps an empty FrameLayout. On bind, the adapter
 * reuses a view weakly cached under that position, or else has the view builder build and populate
 * one, then adds it to the holder's frame. Recycling a holder empties its frame so the cached view
 * is free to be added again at the next bind of that position.
 */
package com.inmobi.ads;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class NativeStrandAdapter extends RecyclerView.Adapter implements Startable {
    private static final String TAG = NativeStrandAdapter.class.getSimpleName();
    private final NativeStrandsContentProvider contentProvider;
    private NativeStrandAdViewBuilder viewBuilder;
    private boolean started = false;
    private SparseArray viewCache;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is unused; every holder gets a fresh FrameLayout built with the
        // view builder's context.
        return new NativeStrandViewHolder(this, new FrameLayout(this.viewBuilder.getContext()));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        NativeStrandViewHolder holder = (NativeStrandViewHolder) viewHolder;
        // A view can have only one parent, so detaching here is what lets the cached view be
        // re-added to another holder's frame without Android throwing IllegalStateException.
        holder.container.removeAllViews();
        super.onViewRecycled(holder);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NativeStrandViewHolder nativeStrandViewHolder = (NativeStrandViewHolder) viewHolder;
        ContainerAsset containerAsset = this.contentProvider.getContainer(i);
        View view = null;
        // The cache holds weak references, so a cached view can disappear once nothing else refers
        // to it; in that case it is rebuilt below.
        WeakReference weakReference = (WeakReference) this.viewCache.get(i);
        if (weakReference != null) {
            view = (View) weakReference.get();
        }
        if (view == null) {
            ViewGroup viewGroup = nativeStrandViewHolder.container;
            ViewGroup containerView = this.viewBuilder.buildContainerView(viewGroup, containerAsset);
            view = containerView;
            this.viewBuilder.populateContainerView(containerView, containerAsset);
            // Layout params are set only on freshly built views; a cached view keeps the params
            // from its first build.
            containerView.setLayoutParams(NativeViewFactory.createLayoutParams(containerAsset, viewGroup));
        }
        if (view != null) {
            // Leave a gap after every card except the last one.
            if (i != this.contentProvider.getCount() - 1) {
                // setPadding takes pixels, so the gap is 16 px whatever the screen density; with a
                // count of 3, positions 0 and 1 get it and position 2 does not.
                nativeStrandViewHolder.container.setPadding(0, 0, 16, 0);
            }
            nativeStrandViewHolder.container.addView(view);
            // Re-caching on every bind keeps the entry pointing at the view now shown for this
            // position.
            this.viewCache.put(i, new WeakReference(view));
        }
    }

    NativeStrandAdapter(NativeStrandsContentProvider nativeStrandsContentProvider, NativeStrandAdViewBuilder nativeStrandAdViewBuilder) {
        this.contentProvider = nativeStrandsContentProvider;
        this.viewBuilder = nativeStrandAdViewBuilder;
        this.viewCache = new SparseArray();
    }

    @Override
    public final int getItemCount() {
        return this.contentProvider.getCount();
    }

    @Override
    public final void markStarted() {
        this.started = true;
    }
}
