/*
 * Opens the Google Place Picker limited to the activity's placeBounds. It starts the picker for a
 * result under the activity's placePickerRequest code, so the activity can match the reply. If
 * Play services are missing or need repair, the click does nothing.
 */
package com.galnoto.astrologytools.clickastro;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;

/** Listener for the place-picker button. */
final class PlacePickerClickListener implements android.view.View.OnClickListener {
    final SCMainActivity activity;

    PlacePickerClickListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        try {
            android.content.Intent intent = new PlacePicker.IntentBuilder()
                    .setLatLngBounds(activity.placeBounds)
                    .build(activity);
            activity.startActivityForResult(intent, activity.placePickerRequest);
        } catch (GooglePlayServicesRepairableException e) {
            // Ignored
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services not available
        }
    }
}
