/*
 * Holds a single PlacementType set at construction, with no setter to change it.
 */
package com.inmobi.ads;

public final class RendererHolder {
    private PlacementType holder;

    public RendererHolder(PlacementType type) {
        this.holder = type;
    }

    public final PlacementType getHolder() {
        return this.holder;
    }
}
