/*
 * Shows the server's sample report in a WebView, keyed by the current language, with a cancelable
 * indeterminate progress dialog opened once loading starts.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.Locale;

public class WebViewSamplereport extends Activity {

	String pdfUrl = null;
	WebView webView;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_sample_report);

		webView = (WebView) findViewById(R.id.web_view);
	     
		// Get the lang code
		String lCode = HoroscopeView.language.substring(0, 3).toLowerCase(Locale.ENGLISH); // lowercase with English locale rules
		if(lCode.equals("")) {
			lCode = "ENG";
		}
		
		// The first three letters of HoroscopeView.language, lowercased, become the l parameter;
		// for example "Tamil" gives l=tam.
		String urlToPdf = SCMainActivity.getBaseUrl() + "get-sample-pdf.php?l=" + lCode.toLowerCase();
		
		// The sample is loaded from the app's server itself
	    pdfUrl = urlToPdf;

	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setLoadWithOverviewMode(true);
	    webView.loadUrl(pdfUrl); // Load Url
	    // The dialog is built and shown after loadUrl has been called; the client set next
	    // receives this activity.
	    loadingDialog = new ProgressDialog(this);
	    loadingDialog.setMessage("Please wait...");
	    loadingDialog.setIndeterminate(true);
	    loadingDialog.setCancelable(true);
	    loadingDialog.show();
	    webView.setWebViewClient(new SampleReportWebViewClient(this));
	}
}
