/*
 * On any dialog button, closes the shared database if one is open, clears DeviceInfo.goodData when
 * it is 1, empties the cached text, then finishes the main activity.
 */
package com.galnoto.astrologytools.clickastro;

/** OnClick listener that resets application state and finishes the activity. */
final class ResetStateClickListener implements android.content.DialogInterface.OnClickListener {
    final com.galnoto.astrologytools.clickastro.SCMainActivity activity;

    ResetStateClickListener(com.galnoto.astrologytools.clickastro.SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        if (com.galnoto.astrologytools.clickastro.SCMainActivity.database != null) {
            com.galnoto.astrologytools.clickastro.SCMainActivity.database.close();
        }
        // Any other goodData value is left unchanged.
        if (DeviceInfo.goodData == 1) {
            DeviceInfo.goodData = 0;
        }
        DeviceInfo.cachedText = "";
        activity.finish();
    }
}
