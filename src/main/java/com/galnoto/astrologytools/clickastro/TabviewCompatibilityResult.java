package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class TabviewCompatibilityResult extends AvActivity {
    static boolean dialogShowing;
    android.app.ProgressDialog progressDialog;
    android.webkit.WebView webView;
    String reportUrl, reportInput;
    boolean reportPurchased;
    void buyFullReport() {
    }
    static String getReportId(String payload) {
        return payload.split("-")[2];
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
