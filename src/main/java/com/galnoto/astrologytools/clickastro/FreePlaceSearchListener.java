package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The free horoscope form's place button: opens the place search with the place name typed; the
 * place chosen comes back to the form's onActivityResult.
 */
final class FreePlaceSearchListener implements View.OnClickListener {
    final FreeHoroscopeActivity activity;

    FreePlaceSearchListener(FreeHoroscopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The trimmed name is the search's starting text. The result comes back with
        // PLACE_SEARCH_REQUEST, which onActivityResult matches before filling the place field.
        activity.startActivityForResult(new Intent(activity, PlaceSearchActivity.class).putExtra(
                "com.galnoto.astrologytools.clickastro.PLACENAME",
                ((EditText) activity.findViewById(R.id.free_place_name)).getText().toString().trim()),
                FreeHoroscopeActivity.PLACE_SEARCH_REQUEST);
    }
}
