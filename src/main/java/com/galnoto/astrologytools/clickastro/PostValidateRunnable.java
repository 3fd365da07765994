/*
 * Defers validateStart to the activity's handler by posting a ValidateStartRunnable, which reaches
 * the activity through this object.
 */
package com.galnoto.astrologytools.clickastro;

/** Posts ValidateStartRunnable to the activity's handler. */
final class PostValidateRunnable implements Runnable {
    final SCMainActivity activity;

    PostValidateRunnable(SCMainActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.handler.post(new ValidateStartRunnable(this));
    }
}
