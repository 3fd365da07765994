/*
 * Receives a Places lookup result for FreeHoroscopeActivity. On failure it logs the status,
 * releases the buffer and returns; on success it takes the first place, prints its coordinates and
 * starts a TimeZoneTask with that place and the activity. The buffer is released on both paths.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

final class PlaceQueryCallback implements com.google.android.gms.common.api.ResultCallback {
    final FreeHoroscopeActivity activity;
    
    PlaceQueryCallback(FreeHoroscopeActivity activity) {
        this.activity = activity;
	}

	@Override
    public final void onResult(com.google.android.gms.common.api.Result result) {
	    com.google.android.gms.location.places.PlaceBuffer pbr = (com.google.android.gms.location.places.PlaceBuffer)result;
	
		if(!pbr.getStatus().isSuccess()) {
			Log.e("ttt", "Place query did not complete. Error: " + pbr.getStatus().toString());  	  
			pbr.release();
			return;
		}
		
		// Only the first entry in the buffer is used.
		com.google.android.gms.location.places.Place place = pbr.get(0);
		
		LatLng latLong = place.getLatLng();		   
		System.out.println("Latitude is"+latLong.latitude);
		System.out.println("Longitude is"+latLong.longitude);		
		
		new TimeZoneTask(place,activity).execute(new Void[0]);
		
		Log.i("ttt", "Place details received: " + place.getName());  
		pbr.release();
	}
}
