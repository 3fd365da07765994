/*
 * When a dialog is dismissed, clears the static TabviewCompatibilityResult.dialogShowing flag,
 * which ResetOnCancelListener also clears on cancel.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ResetOnDismissListener implements DialogInterface.OnDismissListener {

	final TabviewCompatibilityResult ob;

	ResetOnDismissListener(TabviewCompatibilityResult obj) {
		super();
		this.ob = obj;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		TabviewCompatibilityResult.dialogShowing = false;
	}
}
