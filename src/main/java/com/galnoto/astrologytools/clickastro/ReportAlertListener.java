/*
 * An empty handler for the OK button of CompatibilityReportDialog's alerts; the stored owner is
 * never read.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
OK button listener of the report dialog's alerts; does nothing itself.
*/
final class ReportAlertListener implements DialogInterface.OnClickListener {
	final CompatibilityReportDialog owner;

	ReportAlertListener(final CompatibilityReportDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}
}
