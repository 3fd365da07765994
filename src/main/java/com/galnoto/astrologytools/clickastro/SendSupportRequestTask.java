/*
 * Sends the support form through HttpPoster, taking the user interface it updates from the
 * GetSupportActivity held by SubmitClickListener. onPreExecute disables the submit button and
 * shows the progress dialog, and onPostExecute turns the button back on and closes the dialog
 * whatever the outcome.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;
import android.util.Log;

import java.net.URLEncoder;

/**
 * Sends the support form in the background, then thanks the user and closes the screen; when the
 * server does not take it, the user is told and the form stays open.
 */
final class SendSupportRequestTask extends AsyncTask {
    final SubmitClickListener parent;
    final String name;
    final String email;
    final String phone;
    final String query;
    
    SendSupportRequestTask(SubmitClickListener parent, String name, String email, String phone, String query) {
        this.parent = parent;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(final Object[] arg0) {
        String jsonReport = null;
        
        String requestUrl = SCMainActivity.getServerUrl() + SCMainActivity.getServicePath();        
        // User fields are URL-encoded, so a query such as "a&b" arrives as "a%26b" and does not
        // split the parameter list; the request type goes through AppUtils.encode instead.
        jsonReport = requestUrl +  "rt=" + AppUtils.encode("SUPREQ") + 
                            "&name=" + URLEncoder.encode(name) + 
                            "&email=" + URLEncoder.encode(email) + 
                            "&phone=" + URLEncoder.encode(phone) + 
                            "&query=" + URLEncoder.encode(query);
        
        Log.i("scme", "get support url: " + jsonReport);
        return HttpPoster.sendRequest(DeviceInfo.appContext, jsonReport);
    }

    @Override
    protected final void onPostExecute(final Object arg0) {
        String result = (String) arg0;
        super.onPostExecute(result);
        // The server answers "DONE" when it has taken the request.
        boolean sent = result.contains("DONE");

        ToastUtils.showToast(this.parent.activity, sent ? "Thank you. Our Product Specialist will contact you shortly."
                : "Unable to send your query. Please try again later.");
        
        if (sent)
            this.parent.activity.finish();
        // The button is turned back on after a failure as well, so the user can resend from the
        // form that stays open.
        this.parent.activity.submitButton.setEnabled(true);
        // The null and isShowing checks cover a dialog the user has already cancelled, which
        // setCancelable(true) allows.
        if (this.parent.activity.progressDialog != null && this.parent.activity.progressDialog.isShowing()) {
            this.parent.activity.progressDialog.cancel();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        
        // Disabling the button first stops a second tap from starting a duplicate request while
        // this one runs.
        this.parent.activity.submitButton.setEnabled(false);
        this.parent.activity.progressDialog.setMessage("Please wait...");           
        this.parent.activity.progressDialog.setIndeterminate(true);
        this.parent.activity.progressDialog.setCancelable(true);
        this.parent.activity.progressDialog.show();        
    }
}
