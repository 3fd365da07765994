/*
 * Base for per-kind view pools: obtain hands out a pooled view when one is waiting or has the
 * subclass create one, then binds it to an asset; recycle resets a view and appends it for reuse.
 * Views are taken from the front and returned at the back, so the oldest recycled view is reused
 * first. Every pool shares its NativeViewFactory's pooledViewCount, which recycle raises and
 * obtain lowers when it reuses a view. obtain also replaces the factory's weak context reference
 * with the caller's context.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

abstract class ViewPool {
    final NativeViewFactory viewFactory;
    private LinkedList<View> pool;
    private int purgatoryHitCount;
    private int purgatoryMissCount;

    protected abstract View createView(Context context);

    public ViewPool(NativeViewFactory factory) {
        this.viewFactory = factory;
        this.pool = new LinkedList();
        this.purgatoryMissCount = 0;
        this.purgatoryHitCount = 0;
    }

    protected void bindView(View view, AssetNode asset) {
        // Passes the asset's VisibilityState code straight to View.setVisibility, and drops any
        // click listener left over from the view's last asset.
        view.setVisibility(asset.getVisibility().getCode().intValue());
        view.setOnClickListener(null);
    }

    /**
     * Adds the view even if it is already pooled, so recycling one view twice stores it twice and
     * raises the shared count by two.
     */
    public boolean recycle(View view) {
        NativeViewFactory.resetView(view);
        view.setOnClickListener(null);
        this.pool.addLast(view);
        this.viewFactory.pooledViewCount++;
        return true;
    }

    public final View obtain(Context ctx, AssetNode asset) {
        this.viewFactory.contextRef = new WeakReference(ctx);
        View view = null;
        if (this.pool.isEmpty()) {
            // The hit and miss counts feed only toString.
            this.purgatoryMissCount++;
            view = createView(ctx);
        } else {
            this.purgatoryHitCount++;
            view = this.pool.removeFirst();
            this.viewFactory.pooledViewCount--;
        }
        bindView(view, asset);
        return view;
    }

    public final int size() {
        return this.pool.size();
    }

    public final void discardFirst() {
        // Does nothing on an empty pool.
        if (this.pool.size() > 0) {
            this.pool.removeFirst();
        }
    }

    @Override
    public String toString() {
        return "Size:" + this.pool.size() + " Miss Count:" + this.purgatoryMissCount + " Hit Count:" + this.purgatoryHitCount;
    }
}
