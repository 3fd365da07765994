/*
 * When the report page finishes, cancels the task owner's progress dialog and stores the last '#'
 * segment of the URL in FreeHoroscopeActivity.urlTag.
 */
package com.galnoto.astrologytools.clickastro;

import android.webkit.WebView;

final class PoruthamPageFinishedClient extends ClickWebViewClient {

	final PoruthamReportTask task;

	PoruthamPageFinishedClient(PoruthamReportTask task) {

		super();
		this.task = task;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		task.owner.progressDialog.cancel();

		String[] response = url.split("#");
		// With no '#', the whole URL is stored. Because split drops trailing empty pieces, "a#b#"
		// yields "b".
		FreeHoroscopeActivity.urlTag = response[-1 + response.length];
	}
}
