package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Places' Place; c() is its name. The stand-in picker returns none.
 */
public interface Place {
    LatLng getLatLng();

    CharSequence c();
}
