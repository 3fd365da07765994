/*
 * Shows the compatibility report for the stars chosen in PoruthamTestFragment. onCreate joins the
 * boy's and girl's rasi and star and the region into reportInput, starts PoruthamReportTask, and
 * gives the buy and sample buttons their own listeners. buyFullReport guards the purchase dialog
 * with the static dialogShowing flag.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The marriage compatibility report page of the chosen stars, from the server; the full report
 * can be bought and a sample viewed.
 */
public class TabviewCompatibilityResult extends AvActivity {
    /**
     * Static, so every instance of this screen shares it; buyFullReport opens no second dialog
     * while it is true.
     */
    static boolean dialogShowing;
    ProgressDialog progressDialog;
    WebView webView;
    String reportUrl, reportInput;
    boolean reportPurchased;

    /**
     * Returns the third dash-separated field, so "a-b-c-d" gives "c"; a payload with fewer than
     * two dashes throws ArrayIndexOutOfBoundsException.
     */
    static String getReportId(String payload) {
        return payload.split("-")[2];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compatibility_result);
        webView = (WebView) findViewById(R.id.web_view);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        reportInput = PoruthamTestFragment.selectedBoyRasi + "," + PoruthamTestFragment.selectedBoyStar + ","
                + PoruthamTestFragment.selectedGirlRasi + "," + PoruthamTestFragment.selectedGirlStar + ","
                + PoruthamTestFragment.selectedRegion;
        findViewById(R.id.compat_buy).setOnClickListener(new BuyFullReportClickListener(this));
        findViewById(R.id.compat_sample).setOnClickListener(new OpenWebViewClickListener(this));
        new PoruthamReportTask(this).execute();
    }

    /** The purchase dialog of the full report, once at a time, for the report id of the page. */
    void buyFullReport() {
        if (reportPurchased) {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setMessage("You have already purchased this report");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DismissDialogClickListener(this));
            alert.show();
        } else if (!dialogShowing) {
            // The shared report id is set from urlTag before the dialog is created.
            FreeHoroscopeActivity.reportId = FreeHoroscopeActivity.urlTag;
            CompatibilityReportDialog dialog = new CompatibilityReportDialog(this);
            dialog.setOnDismissListener(new ResetOnDismissListener(this));
            dialog.setOnCancelListener(new ResetOnCancelListener(this));
            // Set before show, so a second tap while the dialog is up does nothing.
            dialogShowing = true;
            dialog.show();
        }
    }
}
