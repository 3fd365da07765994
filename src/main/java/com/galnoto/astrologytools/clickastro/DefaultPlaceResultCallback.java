/*
 * Handles a Places query result for the main activity. On a failed status it logs the status and
 * releases the buffer. On success it takes the first place, prints its coordinates, starts a
 * TimeZoneTask for that place, then releases the buffer.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.maps.model.LatLng;

/** Callback for Google Places API results. */
final class DefaultPlaceResultCallback implements ResultCallback {

    final SCMainActivity activity;

    DefaultPlaceResultCallback(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result places) {
        PlaceBuffer placeResult = (PlaceBuffer) places;
        if (!placeResult.getStatus().isSuccess()) {
            Log.e("ttt", "Place query did not complete. Error: " +
                    placeResult.getStatus().toString());
            placeResult.release();
            return;
        }
        // Only the first place in the buffer is used, even if the query returned more.
        Place place = placeResult.get(0);
        LatLng queriedLocation = place.getLatLng();
        System.out.println("Latitude is" + queriedLocation.latitude);
        System.out.println("Longitude is" + queriedLocation.longitude);
        new TimeZoneTask(place, activity).execute();
        placeResult.release();
    }
}
