package com.inmobi.ads;

/**
 * Marker interface for ads.
 */
public interface AdMarker {
}
