/*
 * Handles taps on the settings list by position. Every tap builds a fresh no-title dialog from the
 * exit_warning layout and stores it on the activity. Positions 0-2 open SettingsActivity,
 * BuyingHistory and GetSupportActivity. Positions 3-5 use that dialog for about-us, terms or
 * privacy text with a single dismiss button. Position 6 saves the notification checkbox state, 8
 * opens a website and 9 opens the store page for rating. Any other position only creates the
 * dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

/** Listens for clicks on the main settings menu options. */
final class SettingsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Set7Activity activity;

    SettingsItemClickListener(Set7Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent,
                                  android.view.View view, int position, long id) {
        // The dialog is stored on the activity because InfoDialogClickListener and
        // PrivacyDialogClickListener dismiss it through owner.activity.dialog.
        activity.dialog = new android.app.Dialog(activity.context);

        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.setContentView(R.layout.exit_warning);
        activity.dialog.setCancelable(true);

        switch (position) {
            case 0:
                // Open up place settings
                android.content.Intent intent = new android.content.Intent
                        (activity.context, SettingsActivity.class);
                activity.startActivity(intent);
                // An ad is shown after launching positions 0 and 1 only.
                AppUtils.showAd(activity.context);
                break;
            case 1:
                // Open up prior transaction list
                android.content.Intent buyingHist = new android.content.Intent(activity.context,
                        BuyingHistory.class);
                activity.startActivity(buyingHist);
                AppUtils.showAd(activity.context);
                break;
            case 2:
                // Open get-support activity
                android.content.Intent doSupport = new android.content.Intent(activity.context,
                        GetSupportActivity.class);
                activity.startActivity(doSupport);
                break;
            case 3:
            case 4:
                // Open about-us or terms-and-conditions dialog
                InfoDialogClickListener infoDialogClickListener = new
                        InfoDialogClickListener(this, position);

                TextView tv = (TextView) activity.dialog.findViewById(R.id.dlg_title);
                // Position 3 selects the about-us title and text, and 4 the terms; the string
                // resource is rendered as HTML through Html.fromHtml.
                tv.setText(position == 3 ? "About Us" : "Terms & Conditions");
                tv = (TextView) activity.dialog.findViewById(R.id.dlg_info);
                tv.setText(Html.fromHtml(activity.getText(position == 3
                        ? R.string.about_us : R.string.terms).toString()));
                activity.dialog.findViewById(R.id.btn_yes).setOnClickListener(infoDialogClickListener);
                ((android.widget.Button) activity.dialog.findViewById(R.id.btn_yes))
                        .setText("Alright!");

                // With the no button hidden, the relabelled yes button is the only button; the
                // dialog can still be cancelled because it is cancelable.
                activity.dialog.findViewById(R.id.btn_no).setVisibility(View.GONE);
                activity.dialog.show();
                break;
            case 5:
                // Open up a privacy policy dialog
                PrivacyDialogClickListener privacyDialogClickListener = new
                        PrivacyDialogClickListener(this);
                TextView privacyText = (TextView) activity.dialog.findViewById(R.id.dlg_title);
                privacyText.setText("Privacy Policy");
                privacyText = (TextView) activity.dialog.findViewById(R.id.dlg_info);
                privacyText.setText(Html.fromHtml(activity.getText(
                        R.string.policy).toString()));
                activity.dialog.findViewById(R.id.btn_yes).setOnClickListener(privacyDialogClickListener);
                ((Button) activity.dialog.findViewById(R.id.btn_yes)).setText("Alright!");

                activity.dialog.findViewById(R.id.btn_no).setVisibility(android.view.View.GONE);
                activity.dialog.show();
                break;
            case 6:
                // Update user's notification preference in shared-prefs
                android.content.SharedPreferences appData = activity.getSharedPreferences(
                        "com.galnoto.astrologytools.clickastro", Context
                                .MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = appData.edit();
                // The checkbox is looked up inside the tapped row view by a fixed numeric id;
                // checked stores 1 and unchecked stores 0 under TTL_NOTIFY.
                editor.putInt("TTL_NOTIFY", ((android.widget.CheckBox) view.
                        findViewById(-16711800)).isChecked() ? 1 : 0);
                // commit writes synchronously, so the preference is saved before the event is
                // logged.
                editor.commit();
                AvActivity.logEvent("settings_notifications", view.getContext());
                break;
            case 8:
                // Open the website in a browser
                android.content.Intent browserIntent = new android.content.Intent(
                        android.content.Intent.ACTION_VIEW);
                browserIntent.setData(android.net.Uri.parse(
                        "http://www.vendor-site.example/?build=TM"
                ));
                activity.startActivity(browserIntent);
                AvActivity.logEvent("settings_website", view.getContext());
                break;
            case 9:
                // Rate this app
                try {
                    Log.i("scme", "reate this app");
                    android.content.Intent rateIntent = new android.content.Intent(
                            android.content.Intent.ACTION_VIEW);
                    // The market: scheme uri targets the store app using this app's package name.
                    rateIntent.setData(android.net.Uri.parse("market://details?id="
                            + activity.getApplicationContext().getPackageName()));
                    Log.e("scme", "market://details?id="
                            + activity.getApplicationContext().getPackageName());
                    // Started for a result with request code 1. TTL_RATE_APP_B is set to 4 only
                    // when this call does not throw; otherwise a toast is shown instead.
                    activity.startActivityForResult(rateIntent, 1);
                    AppUtils.putInt(activity, "TTL_RATE_APP_B", 4);
                } catch (Exception e) {
                    ToastHelper.showToast(activity, "Could not reach app market! Try later.");
                }
                break;
        }
    }
}
