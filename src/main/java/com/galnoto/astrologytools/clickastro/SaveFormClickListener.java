package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The birth form's Save button: shows the save dialog, whose own Save button SaveClickListener
 * serves.
 */
final class SaveFormClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    SaveFormClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSaveDialog();
    }
}
