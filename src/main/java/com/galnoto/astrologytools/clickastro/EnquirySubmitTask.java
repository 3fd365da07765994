/*
 * Background task that posts the enquiry data to the server and then shows the outcome on the
 * activity.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;
import android.util.Log;

final class EnquirySubmitTask extends AsyncTask {

	final EnquiryNext activity;
	final boolean sendEnabled = true;
	
	EnquirySubmitTask(EnquiryNext parent) {
		activity = parent;
	}
	
    @Override
    protected Object doInBackground(Object... params) {
        // The app's server; the payload is sent as the string form of enquiryData.
        String url = SCMainActivity.getBaseUrl() + "request_callback.php?";


        return HttpPoster.post(activity.enquiryData.toString(), url);
    }

    /**
     * Runs on the UI thread once the post returns. It clears enquiryData, so a new submission has
     * to build it again.
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        Log.e("JDATA", (String) result);
        activity.enquiryData = null;
        // Success means the response text contains SUCCESS. Any other response shows the network
        // failure message.
        if (((String) result).contains("SUCCESS") && sendEnabled)
        {
            activity.showEnquiryResult("Thank you. Our Product Specialist will contact you shortly.");
        }
        else{
            activity.showEnquiryResult("Network error. Enquiry failed!");
        }
    }
}
