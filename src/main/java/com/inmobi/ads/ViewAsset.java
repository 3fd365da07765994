/*
 * Abstract base for a renderable ad element that keeps its AdAdapter config and a weak reference
 * to the view it produced; subclasses supply inflation, event binding, impression-parameter
 * handling and release.
 */
package com.inmobi.ads;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ViewAsset {
    private AdAdapter config;
    protected WeakReference<View> viewRef;

    public abstract void applyTo(ImpressionParams impressionParams, View... viewArr);

    public abstract void bind(AdEvent adEvent);

    public abstract View inflate(View view, ViewGroup viewGroup, boolean z);

    public abstract void release();

    /**
     * Leaves config null, so getConfig returns null for assets built this way.
     */
    public ViewAsset() {
    }

    public ViewAsset(AdAdapter adAdapter) {
        this.config = adAdapter;
    }

    public final AdAdapter getConfig() {
        return this.config;
    }

    protected final void setView(View view) {
        this.viewRef = new WeakReference(view);
    }

    public View getView() {
        // Null before setView is first called, and again once the view has been collected or
        // clearView has run.
        return this.viewRef == null ? null : this.viewRef.get();
    }

    public View getSecondaryView() {
        // No secondary view by default; subclasses may override to supply one.
        return null;
    }

    public void clearView() {
        if (this.viewRef != null) {
            // Clearing keeps the reference object itself, so getView afterwards returns null
            // rather than the old view.
            this.viewRef.clear();
        }
    }
}
