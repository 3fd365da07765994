/*
 * Dialog button listener that deletes the place through PlaceModifyActivity.deletePlace on any
 * click, whichever button was pressed.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PlaceModifyActivity activity;

	ConfirmClickListener(PlaceModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		PlaceModifyActivity.deletePlace(activity);
	}
}
