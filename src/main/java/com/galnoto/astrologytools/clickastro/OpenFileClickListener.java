package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

/**
 * The birth form's Open button: opens the list of saved files.
 */
final class OpenFileClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    OpenFileClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The reply comes back to PersonalDataActivity tagged FILE_OPEN_REQUEST (1).
        activity.startActivityForResult(new Intent(activity, FileOpenActivity.class), PersonalDataActivity.FILE_OPEN_REQUEST);
    }
}
