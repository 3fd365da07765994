/*
 * Handles the answer of a place lookup: on success it takes the first place, reverse-geocodes its
 * coordinates and copies locality, admin area and country name into the EnquiryActivity, then
 * frees the buffer.
 */
package com.galnoto.astrologytools.clickastro;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class EnquiryPlaceResultCallback implements com.google.android.gms.common.api.ResultCallback {
	final EnquiryActivity activity;
	
	EnquiryPlaceResultCallback(EnquiryActivity activity) { this.activity = activity; }
	
	public void onResult(com.google.android.gms.common.api.Result result) {
		com.google.android.gms.location.places.PlaceBuffer places = (com.google.android.gms.location.places.PlaceBuffer) result;
		// On a failed query the error is logged and places.release() runs before returning, just as
		// on the success path.
		if (!places.getStatus().isSuccess()) {
			Log.e("ttt", "Place query did not complete. Error: " + places.getStatus().toString());
			places.release();
			return;
		}
		// Only the first place in the buffer is used.
		com.google.android.gms.location.places.Place myPlace = places.get(0);
		LatLng queriedLocation = myPlace.getLatLng();
		System.out.println("Latitude is" + queriedLocation.latitude);
		System.out.println("Longitude is" + queriedLocation.longitude);
		Geocoder gcd = new Geocoder(activity, Locale.getDefault());
		List<Address> addresses;
		try
        {
		    // Asks for at most one address; the list can come back empty.
		    addresses = gcd.getFromLocation(queriedLocation.latitude, queriedLocation.longitude, 1);
            // With no address, or after an IOException, the activity's three place fields keep
            // their earlier values.
            if(addresses.size() > 0)
            {
                activity.locality= addresses.get(0).getLocality();
                activity.adminArea = addresses.get(0).getAdminArea();
                activity.countryName = addresses.get(0).getCountryName();
            }
        }
		catch(IOException ioexception) { ioexception.printStackTrace(); }
		// places.release() runs after the geocoder step, whether that step succeeded or failed.
		Log.i("ttt", "Place details received: " + myPlace.getName());
		// myPlace is read for the log line before this call frees the buffer it comes from.
		places.release();
	}
}
