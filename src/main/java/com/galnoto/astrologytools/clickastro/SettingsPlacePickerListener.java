package com.galnoto.astrologytools.clickastro;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;

/** Launches the Google place picker. */
final class SettingsPlacePickerListener implements android.view.View.OnClickListener {

    /*
     activity:
        The settings activity that this listener is active on.
     */
    final SettingsActivity activity;

    SettingsPlacePickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        try {
            android.content.Intent intent = new PlacePicker.IntentBuilder()
                    .setLatLngBounds(activity.placeBounds)
                    .build(activity);
            activity.startActivityForResult(intent, 101);
        } catch (GooglePlayServicesRepairableException e) {
            // Ignored
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services not available
        }
    }
}
