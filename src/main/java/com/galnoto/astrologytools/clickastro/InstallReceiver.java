/*
 * Handles the install-referrer broadcast. It keeps the referrer in AppUtils.installReferrer and in
 * AppSettings under HTTP_REFERER, and posts a PostUrlTask with it one second later.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class InstallReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            String referrer = extras.getString("referrer");
            // A broadcast without a referrer is recorded as organic.
            if (referrer == null) referrer = "organic";
            Handler handler = new Handler();
            handler.postDelayed(
                    new PostUrlTask(this, referrer), 1000);
            AppUtils.installReferrer = referrer;
            try {
                SharedPreferences prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("HTTP_REFERER", referrer);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
