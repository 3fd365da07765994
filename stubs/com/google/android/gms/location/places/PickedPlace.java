package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the place that a place picker's result intent carries (under the extra EXTRA):
 * its id, name and position.
 */
public final class PickedPlace implements Place, Serializable {
    public static final String EXTRA = "selected_place";
    /**
     * A fresh random id is made for each object, so the same place built twice gets two ids,
     * unlike Places ids, which stay fixed.
     */
    private final String id = UUID.randomUUID().toString();
    private final String name;
    private final double latitude;
    private final double longitude;

    public PickedPlace(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public CharSequence getName() {
        return name;
    }
}
