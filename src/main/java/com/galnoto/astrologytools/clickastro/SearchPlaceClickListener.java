package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

/**
 * The birth form's place search: opens the place search with the place name typed; the place
 * chosen comes back to the form's onActivityResult.
 */
final class SearchPlaceClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    SearchPlaceClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String typed = PersonalDataActivity.placeText.getText().toString().trim();
        activity.startActivityForResult(new Intent(activity, PlaceSearchActivity.class)
                .putExtra(PersonalDataActivity.PLACE_NAME, typed), PersonalDataActivity.PLACE_SEARCH_REQUEST);
    }
}
