/*
 * Dialog button listener that dismisses the dialog for any button index it receives.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class DismissDialogClickListener implements
		DialogInterface.OnClickListener {

	final TabviewCompatibilityResult ob;

	DismissDialogClickListener(TabviewCompatibilityResult obj) {
		super();
		this.ob = obj;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
