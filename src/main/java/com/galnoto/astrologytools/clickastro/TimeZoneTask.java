/*
 * Resolves a picked place off the main thread. doInBackground asks a time-zone web endpoint about
 * the place's coordinates and formats the zone, longitude and latitude as two- or three-digit
 * degrees, a dot, minutes and a direction letter. It then reverse-geocodes a "locality, admin
 * area, country" label and returns it. onPostExecute, on the main thread, reads zoneFound, which
 * is set only after the whole JSON step succeeds, to choose between the failure toast and
 * publishing the label.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Fills AppState.timeZone, longitude and latitude from the timezone response, and placeName from
 * the geocoder; a context that is a MessageListener is then told. Without a time zone the place
 * found before stays whole, and the user is told.
 */
public final class TimeZoneTask extends AsyncTask {
	private final Place place;
	private Context context;
	private LatLng location;
	String address;
	private boolean zoneFound;

	@Override
	protected final Object doInBackground(Object params[]) {
		return resolveLocation();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// s can be null even when zoneFound is true, if geocoding throws or finds no address;
		// placeName is then set to null.
		String s = (String) result;
		super.onPostExecute(s);
		if (!zoneFound) {
			ToastUtils.showToast(context, "Unable to connect to the server. Please try later.");
			return;
		}
		AppState.placeName = s;
		// the screen of the map pick shows the place found
		if (context instanceof MessageListener)
			((MessageListener) context).onSuccess(s);
	}

	public TimeZoneTask(Place place, Context context) {
		this.context = context;
		this.place = place;
		location = place.getLatLng();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Zero-pads to the given number of digits, so padNumber(7, 2) gives "07"; longer numbers are
	 * not cut.
	 */
	private static String padNumber(int num, int length) {
		return String.format("%0" + length + "d", Integer.valueOf(num));
	}

	private String resolveLocation() {
		String response = Localizer.localize(
				(new StringBuilder(
						SCMainActivity.getBaseUrl() + "maps/api/timezone/json?location=")
						.append(location.latitude).append(",").append(location.longitude)
						.append("&timestamp=")
						.append(System.currentTimeMillis() / 60L)
						.append("&key=")).toString(), context);
		System.out
				.println((new StringBuilder("data>>>>>>>>")).append(response)
						.toString());
		try {
			JSONObject json = new JSONObject(response);
			// rawOffset is in seconds; the direction is E only for a positive offset, so an offset
			// of zero gets W.
			double rawOffset = json.getDouble("rawOffset");
			String dir = "W";
			if(rawOffset>0){
				dir="E";
			}
			// Splits the hour value at the dot, e.g. 19800 gives 5.5, so "5" and "5", hour "05",
			// minutes 0.5*60 = 30, zone "05.30E"; -12600 gives "03.30W" and 3600 gives "01.00E".
			String arrGmtOffset[] = String.valueOf(rawOffset / 3600D).split(
					"\\.", 2);
			String hour =  padNumber(Math.abs(Integer.parseInt(arrGmtOffset[0])),2);
			int minutes = (int)(Float.parseFloat("0."+arrGmtOffset[1]) * 60);
			String timezone = padNumber(Integer.parseInt(hour),2)+"."+padNumber(minutes,2)+dir;
			System.out.print("Check>>>>>>>>timezone>>>>>>"+timezone);
			String longDir ="E";
			if(location.longitude<=0){
				longDir="W";
			}
			// Degrees are the integer part and minutes are the truncated fraction times 60, e.g.
			// 77.59 gives "077.35E", and a longitude of 0 counts as W.
			String longString = padNumber(Math.abs((int)location.longitude),3) + "."+padNumber(Math.abs((int)((Math.abs(location.longitude) - (int)Math.abs(location.longitude))*60)),2) + longDir;
			String latDir ="N";
			if(location.latitude<0){
				latDir ="S";
			}
			// Same scheme with two-digit degrees, e.g. 12.97 gives "12.58N"; only negative
			// latitudes are S.
			String latString = padNumber(Math.abs((int)location.latitude),2)+"."+padNumber(Math.abs((int)((Math.abs(location.latitude) - (int)Math.abs(location.latitude))*60)),2)+latDir;
			// All three values are set together only after every parse above succeeded, so a
			// failure leaves the earlier AppState values whole.
			AppState.timeZone = timezone;
			AppState.longitude = longString;
			AppState.latitude = latString;
			zoneFound = true;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		try {
			// Asks for at most one address; an IOException leaves address null and the method
			// still returns.
			List addresses = geocoder.getFromLocation(location.latitude, location.longitude,
					1);
			if (addresses.size() > 0) {
				// A null locality, admin area or country shows up as "null" in the label through
				// string concatenation.
				address = ((Address) addresses.get(0)).getLocality() + ", "
						+ ((Address) addresses.get(0)).getAdminArea() + ", "
						+ ((Address) addresses.get(0)).getCountryName();
				System.out.println("address>>>>>>>" + address);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return address;
	}
}
