package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Places' Place, under its shortened name: d() is its position.
 */
public interface d extends Place {
    LatLng d();
}
