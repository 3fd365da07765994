/*
 * Dialog button handler that opens the system wireless settings screen.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsListener implements
		android.content.DialogInterface.OnClickListener {
	
	final Context context;
	
	WirelessSettingsListener(Context parent) {
		context = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// NEW_TASK lets the screen start from a context that is not an activity. CLEAR_TOP closes
		// any activities above an existing instance of it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

}
