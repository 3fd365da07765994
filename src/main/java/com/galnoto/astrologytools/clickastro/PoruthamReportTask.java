/*
 * Loads the porutham report for TabviewCompatibilityResult. It shows the owner's progress dialog,
 * builds the report URL into owner.reportUrl in the background, then loads that URL in
 * owner.webView, where PoruthamPageFinishedClient cancels the dialog once the page finishes.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

final class PoruthamReportTask extends AsyncTask {

	final TabviewCompatibilityResult owner;

	PoruthamReportTask(TabviewCompatibilityResult owner) {

		super();
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object[] aobj) {
		return buildReportUrl();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		try {
			owner.webView.setWebViewClient(new ClickWebViewClient());
			owner.webView.getSettings().setJavaScriptEnabled(true);
			owner.webView.getSettings().setAppCacheEnabled(false);

			owner.webView.loadUrl(owner.reportUrl);
			// Replaces the plain client set above right after the load starts.
			owner.webView.setWebViewClient(new PoruthamPageFinishedClient(this));
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		owner.progressDialog.show();

	}

	/**
	 * Returns an empty string on success and null if building fails. onPostExecute does not check
	 * this result and loads whatever owner.reportUrl holds.
	 */
	private String buildReportUrl() {
		try {
			owner.reportUrl = (new StringBuilder(
					String.valueOf(SCMainActivity.getBaseUrl())))
					.append("getPoruthamReport.php?input=").append(
							owner.reportInput).toString();
			System.out.println((new StringBuilder("Url>>"))
					.append(owner.reportUrl).toString());
			return "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
