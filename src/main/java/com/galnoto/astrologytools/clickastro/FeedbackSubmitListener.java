/*
 * Submit button of the rating feedback screen: it checks the email and feedback text, posts them
 * as JSON to the service URL and reports the outcome with a snackbar or a toast.
 */
package com.galnoto.astrologytools.clickastro;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

final class FeedbackSubmitListener implements View.OnClickListener {
    final RatingEnquiry ratingEnquiry;

    FeedbackSubmitListener(RatingEnquiry ratingEnquiry) {
        this.ratingEnquiry = ratingEnquiry;
    }

    @Override
    public final void onClick(View view) {
        String obj = this.ratingEnquiry.emailInput.getText().toString();
        String obj2 = this.ratingEnquiry.feedbackInput.getText().toString();
        // Both an email accepted by EnquiryActivity.isValidEmail and non-blank feedback are
        // required; otherwise nothing is sent.
        if (EnquiryActivity.isValidEmail(obj) && obj2.trim().length() != 0) {
            try {
                String str = AppUtils.encode("RATE-FEEDBACK");
                // The request type, encoded by AppUtils.encode, goes in the query string with the
                // language and device id; the email and feedback travel in the JSON body.
                String str2 = "rt=" + str + "&lang=" + AppUtils.language + "&device_id=" + DeviceInfo.deviceId;
                String str3 = SCMainActivity.getServerUrl() + SCMainActivity.getServicePath() + str2;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("fromEmail", obj);
                jSONObject.put("feedback", obj2);
                // Any reply containing DONE counts as success; the snackbar's callback then
                // finishes the screen.
                if (HttpPoster.postJson(jSONObject.toString(), str3).contains("DONE")) {
                    Snackbar snackbar = Snackbar.make(this.ratingEnquiry.rootView, "Thank you for your valuable feedback.", Snackbar.LENGTH_LONG).setAction("OK", new SnackbarOkListener(this));
                    snackbar.addCallback(new FeedbackSnackbarCallback(this));
                    snackbar.show();
                } else {
                    Snackbar.make(this.ratingEnquiry.rootView, "Unable to send feedback. PLease try again later", Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(this.ratingEnquiry, "Unable to send feedback. PLease try again later", Toast.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(this.ratingEnquiry.rootView, "Please enter your valid email id and feedback text", Snackbar.LENGTH_LONG).show();
        }
    }
}
