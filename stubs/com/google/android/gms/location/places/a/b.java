package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.d;
import com.google.android.gms.common.e;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Places' PlacePicker.IntentBuilder, under its shortened name: Play services
 * are not here, so a(Activity), the build, throws d (not available) and returns no place.
 */
public final class b {
    /**
     * Ignores the bounds here, while Play services passes them to the picker.
     */
    public b a(LatLngBounds bounds) {
        return this;
    }

    public Intent a(Activity activity) throws e, d {
        throw new d();
    }
}
