/*
 * Checks the support form on GetSupportActivity in the order name, email, phone, query, flagging
 * only the first field that fails. When all four pass, it starts SendSupportRequestTask and logs
 * the settings_send_support_request event.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final GetSupportActivity activity;
    SubmitClickListener(final GetSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        String name = activity.nameField.getText().toString();
        String email = activity.emailField.getText().toString();
        String query = activity.queryField.getText().toString();
        String phone = activity.phoneField.getText().toString();

        // Name and query each need at least one character, and whitespace counts as one.
        if (name.length() <= 0) {
            activity.nameField.setError("Please provide name");
        } else if (!EnquiryActivity.isValidEmail(email)) {
            activity.emailField.setError("Please provide a valid email!");
        } else if (phone.length() < 7) {
            activity.phoneField.setError("Please provide a valid phone number");
        } else if (query.length() <= 0) {
            activity.queryField.setError("Please enter your query");
        } else {
            new SendSupportRequestTask(this, name, email, phone, query).execute(new Void[0]);
            AvActivity.logEvent("settings_send_support_request", v.getContext());
        }
    }
}
