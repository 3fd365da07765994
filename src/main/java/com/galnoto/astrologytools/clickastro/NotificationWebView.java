package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * The page of a server notification: the intent's url, else the last one kept.
 */
public class NotificationWebView extends AvActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A "url" extra in the intent wins over the stored one.
        String url = getIntent().getStringExtra("url");
        if (url == null)
            url = getSharedPreferences("AppSettings", 0).getString("webview_url", "");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view through ClickWebViewClient.
        webView.setWebViewClient(new ClickWebViewClient());
        webView.loadUrl(url);
    }
}
