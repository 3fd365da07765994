/*
 * Opens the Google Play services place picker, limited to the activity's placeFields bounds, and
 * awaits its answer under placeRequestCode.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class EnquiryPlacePickerListener implements View.OnClickListener {
	final EnquiryActivity activity;
	
	EnquiryPlacePickerListener(EnquiryActivity activity) { this.activity = activity; }
	
	public void onClick(View v) {
		try {
			com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder();
			Intent intent = builder.setLatLngBounds(activity.placeFields).build(activity);
			// The pick comes back through the activity's onActivityResult; if Play services are
			// missing or need repair, the click does nothing.
			activity.startActivityForResult(intent, activity.placeRequestCode);
		}
		catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {}
		catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {}
	}
}
