package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Places' Place; getName() is its name.
 */
public interface Place {
    String getId();

    LatLng getLatLng();

    CharSequence getName();
}
