/*
 * Dialog button listener whose click does nothing; onClick never reads the PlaceModifyActivity it
 * keeps.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class NoOpClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PlaceModifyActivity activity;

	NoOpClickListener(PlaceModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
