package com.galnoto.astrologytools.clickastro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class WebViewMrgSample extends AppCompatActivity {

	String pdfUrl = null;
	WebView webView;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_mrg_sample);

		webView = (WebView) findViewById(R.id.web_view);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        loadingDialog = ProgressDialog.show(WebViewMrgSample.this, null, "Please wait...", false, true);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
	     
		// Get the lang code
		String lCode = HoroscopeView.language.substring(0, 3).toLowerCase(Locale.ENGLISH); // lowercase with English locale rules
		if(lCode.equals("")) {
			lCode = "ENG";
		}
		
		// The language part is the first three characters of the language name in lowercase.
		String urlToPdf = SCMainActivity.getBaseUrl() + "get-sample-pdf.php?t=por&l=" + lCode.toLowerCase() + "-";
		
		// The region is percent-encoded, as a region's name may hold spaces and '/'
	    try {
	    	urlToPdf = urlToPdf + URLEncoder.encode(String.valueOf(this.getIntent().getStringExtra("region")), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    // The sample is loaded from the app's server itself
	    pdfUrl = urlToPdf;

	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setLoadWithOverviewMode(true);
	    webView.loadUrl(pdfUrl); // Load Url
	    System.out.println("Url>>> " + pdfUrl);
	    // The client is set after loadUrl; MrgSampleWebViewClient gets this activity.
	    webView.setWebViewClient(new MrgSampleWebViewClient(this));
	}
}
