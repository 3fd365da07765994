package com.galnoto.astrologytools.clickastro;

/** Listen to Yes button click for the privacy policy dialog. */
final class PrivacyDialogClickListener implements android.view.View.OnClickListener {

    final SettingsItemClickListener owner;

    PrivacyDialogClickListener(SettingsItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        AvActivity.logEvent("settings_privacy_policy", view.getContext());
        // Closes the dialog through the owner's activity, as the info dialog does.
        owner.activity.dialog.dismiss();
    }
}
