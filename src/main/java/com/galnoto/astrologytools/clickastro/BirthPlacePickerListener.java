/*
 * Handles the click that opens the place picker from the personal data screen; the picked place
 * comes back to the activity's onActivityResult under placePickerRequestCode.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class BirthPlacePickerListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    BirthPlacePickerListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the place picker bounded by activity.bounds. Play services errors are swallowed, so
     * the click then does nothing.
     */
    public final void onClick(View view) {
        try {
            // The picker's map starts inside activity.bounds, and the request code lets the
            // activity tell this result from others.
            Intent intent = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder().setLatLngBounds(this.activity.bounds).build(this.activity);
            this.activity.startActivityForResult(intent, this.activity.placePickerRequestCode);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
        }
    }
}
