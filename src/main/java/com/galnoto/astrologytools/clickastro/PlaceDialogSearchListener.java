package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The place button of the first-run default-place dialog: searches the name typed, or else the
 * button's own text; the place found comes back to the activity's onActivityResult.
 */
final class PlaceDialogSearchListener implements View.OnClickListener {
    final SCMainActivity activity;

    PlaceDialogSearchListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The typed name wins. An empty box falls back to the button's text.
        String typed = ((EditText) activity.placeDialog.findViewById(R.id.edtDefPlace)).getText().toString().trim();
        if (typed.isEmpty())
            typed = ((Button) view).getText().toString();
        activity.startActivityForResult(new Intent(activity, PlaceSearchActivity.class)
                .putExtra("com.galnoto.astrologytools.clickastro.PLACENAME", typed), 2);
    }
}
