/*
 * Runs the main activity's validateStart when the handler executes it, reaching the activity
 * through its PostValidateRunnable. Any exception validateStart throws is caught and dropped, so
 * it does not propagate to the handler's thread.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

/** Calls SCMainActivity.validateStart(). */
final class ValidateStartRunnable implements Runnable {
    final com.galnoto.astrologytools.clickastro.PostValidateRunnable parent;

    ValidateStartRunnable(com.galnoto.astrologytools.clickastro.PostValidateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            Log.i("scme", "before validatestart");
            parent.activity.validateStart();
        } catch (Exception e) {
            // Errors are ignored
        }
    }
}
