/*
 * When a dialog is cancelled, clears the static TabviewCompatibilityResult.dialogShowing flag,
 * which ResetOnDismissListener also clears on dismiss.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ResetOnCancelListener implements
		DialogInterface.OnCancelListener {

	final TabviewCompatibilityResult ob;

	ResetOnCancelListener(TabviewCompatibilityResult obj) {
		super();
		ob = obj;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		TabviewCompatibilityResult.dialogShowing = false;
	}
}
