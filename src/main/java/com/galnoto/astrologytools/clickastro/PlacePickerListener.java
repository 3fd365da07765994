/*
 * Opens the Google Play services place picker, limited to the activity's placeBounds, and waits
 * for the picked place.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class PlacePickerListener implements android.view.View.OnClickListener {

	final FreeHoroscopeActivity activity;
	
	PlacePickerListener(FreeHoroscopeActivity parent) {
		activity = parent;
	}
	
    @Override
    public void onClick(View v) {
        // If Play services is missing or needs repair, the exception is swallowed and nothing
        // opens.
        try {

            Intent intent = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder().setLatLngBounds(activity.placeBounds).build(activity);

            // The request code lets the activity's onActivityResult recognise the picker's result.
            activity.startActivityForResult(intent, activity.placePickerRequestCode);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
        }
    }
}
