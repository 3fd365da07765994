/*
 * Handles the answer to the send-user-data dialog: it stores the choice under allowSendData in the
 * activity's preferences, mirrors it into DeviceInfo.sendDataChoice, closes the dialog and
 * continues launch with the saved state.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

final class ConsentChoiceListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;
    final Bundle savedState;

    ConsentChoiceListener(SCMainActivity sCMainActivity, Bundle bundle) {
        this.activity = sCMainActivity;
        this.savedState = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = "";
        switch (i) {
            // -2 is DialogInterface.BUTTON_NEGATIVE and -1 BUTTON_POSITIVE; any other button
            // stores an empty string and logs no event.
            case -2:
                str = "1";
                AvActivity.logEvent("SendUserDataAccept", this.activity.context);
                break;
            case -1:
                str = "0";
                AvActivity.logEvent("SendUserDataDecline", this.activity.context);
                break;
            default:
                break;
        }
        // commit writes synchronously, so the choice is saved before continueLaunch runs.
        SharedPreferences.Editor edit = this.activity.preferences.edit();
        edit.putString("allowSendData", str);
        edit.commit();
        DeviceInfo.sendDataChoice = str;
        dialogInterface.dismiss();
        this.activity.continueLaunch(this.savedState);
    }
}
