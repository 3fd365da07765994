/*
 * Confirming exit copies the elapsed times of the daily and offline timers into DeviceInfo, stops
 * both and finishes the activity; a null timer is skipped.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;

    ExitConfirmListener(SCMainActivity sCMainActivity) {
        this.activity = sCMainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.dailyTimer != null) {
            // The elapsed time is read before stop is called, and cast to int for the shared
            // counter.
            DeviceInfo.dailyUsedSeconds = (int) this.activity.dailyTimer.getElapsedTime();
            this.activity.dailyTimer.stop();
        }
        if (this.activity.offlineTimer != null) {
            DeviceInfo.offlineUsedSeconds = (int) this.activity.offlineTimer.getElapsedTime();
            this.activity.offlineTimer.stop();
        }
        this.activity.finish();
    }
}
