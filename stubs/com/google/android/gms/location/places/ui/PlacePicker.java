package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.PickedPlace;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Places' PlacePicker: Play services are not here, so the picker cannot open;
 * getPlace reads the place that a result intent carries.
 */
public final class PlacePicker {
    private PlacePicker() {
    }

    /** The place a picker's result intent carries; Places.GeoDataApi then knows its details. */
    public static Place getPlace(Context context, Intent intent) {
        Place place = (Place) intent.getSerializableExtra(PickedPlace.EXTRA);
        Places.GeoDataApi.keep(place);
        return place;
    }

    public static final class IntentBuilder {
        /**
         * Ignores the bounds here, while Play services puts them in the picker intent.
         */
        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException();
        }
    }
}
