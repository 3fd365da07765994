package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
OK button listener of the report dialog's alerts; does nothing itself.
*/
final class DismissClickListener3 implements DialogInterface.OnClickListener {
	final CompatibilityReportDialog owner;

	DismissClickListener3(final CompatibilityReportDialog owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The neutral button closes the alert by itself, so nothing more is needed here.
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}
}
