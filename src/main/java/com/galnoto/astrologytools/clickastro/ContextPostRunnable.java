/*
 * Posts an AssignHelperRunnable to the activity's handler, so the LocationTracker is created on
 * that handler's thread, not the caller's.
 */
package com.galnoto.astrologytools.clickastro;

final class ContextPostRunnable implements Runnable {
        final SCMainActivity activity;

        ContextPostRunnable(SCMainActivity sCMainActivity) {
            this.activity = sCMainActivity;
        }

        @Override
        public final void run() {
            this.activity.handler.post(new AssignHelperRunnable(this));
        }
    }
