/*
 * Dialog button listener that calls finish() on the stored PlaceModifyActivity's activity field,
 * closing that screen on any click.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FinishClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PlaceModifyActivity activity;

	FinishClickListener(PlaceModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		activity.activity.finish();
	}
}
