package com.galnoto.astrologytools.clickastro;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * Click listener for the place-selection dialog that stores the chosen default place
 */
final class ConfirmPlaceClickListener implements android.view.View.OnClickListener {

    /*
     dialog:
         The current dialog used for confirming the selected place.
     */
    final android.app.Dialog dialog;

    /*
     activity:
         The main activity object.
     */
    final com.galnoto.astrologytools.clickastro.SCMainActivity activity;

    ConfirmPlaceClickListener(com.galnoto.astrologytools.clickastro.SCMainActivity activity,
                              android.app.Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The dialog is cancelled first, but its views stay readable below to get the chosen
        // place.
        dialog.cancel();
        if (com.galnoto.astrologytools.clickastro.SCMainActivity.database != null) {
            com.galnoto.astrologytools.clickastro.SCMainActivity.database.close();
        }

        AppUtils.showAd(activity.context);

        // The chosen place is read from a button label, not from a text field.
        android.widget.Button currPlace = (android.widget.Button) dialog.findViewById(R.id.autoCompleteDefPlace5);
        String currPlaceStr = currPlace.getText().toString();
        activity.setDefaultPlace(currPlaceStr);
        // Ads are switched on after the default place is stored.
        AppState.showAds = true;
    }
}
