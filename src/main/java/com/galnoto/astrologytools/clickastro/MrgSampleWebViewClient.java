/*
 * WebView client for WebViewMrgSample. When a page finishes, it cancels the owner's loading
 * dialog, but only if that dialog exists and is still showing.
 */
package com.galnoto.astrologytools.clickastro;

import android.webkit.WebView;

final class MrgSampleWebViewClient extends ClickWebViewClient {
	final WebViewMrgSample owner;

	MrgSampleWebViewClient(WebViewMrgSample webViewMrgSample) {
		super();
		this.owner = webViewMrgSample;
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
