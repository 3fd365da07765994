/*
 * Dialog button handler that calls validateStart on the main activity synchronously, whichever
 * button was pressed, and logs once the call returns.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

/** A click listener that starts scme. */
final class StartScmeClickListener implements android.content.DialogInterface.OnClickListener {
    final SCMainActivity activity;

    StartScmeClickListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) { 
        activity.validateStart();
        Log.i("scme", "StartSCMEProGP 4");
    }
}
