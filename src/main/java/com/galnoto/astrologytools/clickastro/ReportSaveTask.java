package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

/**
Requests the given URL on a background thread and ignores the response.
*/
final class ReportSaveTask extends AsyncTask {
	final CompatibilityReportDialog dialog;

	final String url;

	/**
	 * The second argument is stored as the URL to request.
	 */
	ReportSaveTask(final CompatibilityReportDialog dialog1, final String type) {
		super();
		dialog = dialog1;
		url = type;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		// The response is discarded, and doInBackground always returns null.
		Localizer.localize(url, dialog.activity);
		return null;
	}
}
