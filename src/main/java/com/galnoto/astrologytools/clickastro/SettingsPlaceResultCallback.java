/*
 * Handles a Places query result for the settings screen. A failed status is logged and the buffer
 * released. Otherwise the first place starts a TimeZoneTask for the settings activity, and the
 * buffer is released afterwards.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;

/** Callback for Google Places API results. */
final class SettingsPlaceResultCallback implements ResultCallback {

    final SettingsActivity activity;

    SettingsPlaceResultCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result places) {
        PlaceBuffer placeResult = (PlaceBuffer) places;
        // release is called on both paths, so the buffer is freed whether or not the query
        // succeeded.
        if (!placeResult.getStatus().isSuccess()) {
            Log.e("ttt", "Place query did not complete. Error: " +
                    placeResult.getStatus().toString());
            placeResult.release();
            return;
        }
        Place place = placeResult.get(0);
        place.getLatLng();
        new TimeZoneTask(place, activity).execute();
        placeResult.release();
    }
}
