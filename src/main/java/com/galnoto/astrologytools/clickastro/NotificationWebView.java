/*
 * Opens a full-screen WebView on the url passed in the intent, falling back to the one last stored
 * in the AppSettings preferences.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.webkit.WebView;
import android.content.Context;

/**
 * The page of a server notification: the intent's url, else the last one kept.
 */
public class NotificationWebView extends AvActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url == null)
            url = getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("webview_url", "");
        // Both settings are applied before loadUrl, so the first page already runs with JavaScript
        // and is handled by ClickWebViewClient.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ClickWebViewClient());
        webView.loadUrl(url);
    }
}
