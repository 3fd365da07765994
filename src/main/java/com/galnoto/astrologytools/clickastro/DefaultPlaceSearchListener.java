package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

/**
 * The default-place screen's search button: adds the places whose names start with the text typed
 * to the list, with no place chosen.
 */
final class DefaultPlaceSearchListener implements View.OnClickListener {
    final DefaultPlaceActivity activity;

    DefaultPlaceSearchListener(DefaultPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList userPlaces = new ArrayList();
        // Fills activity.places and userPlaces from the trimmed search text. The user places are
        // then appended after the others.
        PlaceSearchActivity.findPlaces(activity,
                ((EditText) activity.findViewById(R.id.edtDefaultPlaceSearch)).getText().toString().trim(),
                activity.places, userPlaces);
        activity.places.addAll(userPlaces);
        // Cleared so that an old checked position cannot point at a different place in the new
        // list.
        activity.list.clearChoices();
        activity.list.setAdapter(new ArrayAdapter(activity,
                android.R.layout.simple_list_item_single_choice, activity.places));
    }
}
