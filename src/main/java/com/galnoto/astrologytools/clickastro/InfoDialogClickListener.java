package com.galnoto.astrologytools.clickastro;

/** Listen to Yes button click for the about-us and terms dialogues. */
final class InfoDialogClickListener implements android.view.View.OnClickListener {

    /*
     owner:
         The settings list listener that opened the dialog.
     */
    final SettingsItemClickListener owner;

    /*
     kind:
         3 for the about-us dialog, otherwise the terms dialog.
     */
    final int kind;

    InfoDialogClickListener(SettingsItemClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Any kind other than 3 is logged as the terms dialog.
        if(kind == 3) {
            AvActivity.logEvent("settings_about_us", view.getContext());
        } else {
            AvActivity.logEvent("settings_terms_conditions", view.getContext());
        }
        // Dismisses the dialog kept on the settings activity, which is the one last built by the
        // owner.
        owner.activity.dialog.dismiss();
    }
}
