/*
 * WebView client for WebViewSamplereport. Once a page finishes, it cancels the owner's loading
 * dialog, but only if that dialog exists and is still showing.
 */
package com.galnoto.astrologytools.clickastro;

import android.webkit.WebView;

final class SampleReportWebViewClient extends ClickWebViewClient {
	final WebViewSamplereport owner;

	SampleReportWebViewClient(WebViewSamplereport webViewSamplereport) {
		super();
		this.owner = webViewSamplereport;
	}

	@Override
	public final void onPageFinished(WebView webView, String cUrl) {
		if (owner.loadingDialog != null) {
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.cancel();
			}
		}

	}

}
