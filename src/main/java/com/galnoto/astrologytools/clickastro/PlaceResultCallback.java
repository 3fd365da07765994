/*
 * Handles the result of a Places lookup for PersonalDataActivity. On failure it logs the status.
 * On success it stores the first place's coordinates on the activity and starts a TimeZoneTask for
 * that place. Both branches release the buffer.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;

final class PlaceResultCallback implements ResultCallback {
	final PersonalDataActivity activity;

	PlaceResultCallback(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		PlaceBuffer places = (PlaceBuffer) result;
		if (!places.getStatus().isSuccess()) {
			Log.e("ttt", (new StringBuilder("Place query did not complete. Error: "))
					.append(places.getStatus().toString()).toString());
			places.release();
		} else {
			Place place = places.get(0);
			activity.placeLatLng = place.getLatLng();
			System.out
					.println((new StringBuilder("Latitude is")).append(
							activity.placeLatLng.latitude).toString());
			System.out
					.println((new StringBuilder("Longitude is")).append(
							activity.placeLatLng.longitude).toString());
			(new TimeZoneTask(place, activity))
					.execute(new Void[0]);
			Log.i("ttt",
					(new StringBuilder("Place details received: ")).append(
							place.getName()).toString());
			// Release comes after the last use of place, because Place objects taken from a
			// PlaceBuffer are tied to its data.
			places.release();
		}
	}
}
