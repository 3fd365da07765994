/*
 * Second step of ContextPostRunnable: run on the activity's handler, it replaces the shared
 * SCMainActivity.locationTracker with a new LocationTracker built from the activity's context.
 */
package com.galnoto.astrologytools.clickastro;

final class AssignHelperRunnable implements Runnable {
        final ContextPostRunnable outer;

        AssignHelperRunnable(ContextPostRunnable contextPostRunnable) {
            outer = contextPostRunnable;
        }

        @Override
        public final void run() {
            SCMainActivity.locationTracker = new LocationTracker(outer.activity.context);
        }
    }
