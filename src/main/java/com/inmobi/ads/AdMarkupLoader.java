/*
 * Runs on its own thread to turn a placement's markup string into a data model and attach it to
 * that placement. The markup is parsed as JSON into an AdMarkup, and the placement's response JSON
 * plus that markup are passed to DataModelFactory. On success the placement gets the model,
 * onDataModelReady is called, and onLoaded is posted to the given looper. Every failure is posted
 * to the main looper as an AdErrorNotifyTask carrying the stored error code and a short message.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inmobi.commons.core.reporting.ErrorEvent;
import com.inmobi.commons.core.reporting.ErrorReporter;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AdMarkupLoader extends Thread {
    final Runnable onLoaded;
    final Looper looper;
    final AdPlacement adView;
    final int errorCode;

    AdMarkupLoader(AdPlacement adView, Runnable runnable, Looper looper, int errorCode) {
        this.adView = adView;
        this.onLoaded = runnable;
        this.looper = looper;
        this.errorCode = errorCode;
    }

    private void notifyError(int errorCode, String errorMessage) {
        // Errors always go to the main looper, whatever looper was passed in, so the notice does
        // not run on this worker thread.
        new Handler(Looper.getMainLooper()).post(new AdErrorNotifyTask(this, errorMessage, errorCode));
    }

    @Override
    public final void run() {
        try {
            // Stamped before parsing, so the measured load time includes JSON parsing and model
            // building.
            this.adView.markupLoadStartTime = SystemClock.elapsedRealtime();
            AdMarkup adMarkup = new AdMarkup(this.adView.getContext(), new JSONObject(this.adView.getMarkupString()), this.adView.getAdConfig().getRenderingConfig(), this.adView.getMarkupType());
            // An invalid markup and a null response JSON both give the same
            // "DataModelValidationFailed" error that a null model gives.
            if (adMarkup.isValid() && this.adView.getResponseJson() != null) {
                AdDataModel adDataModel = DataModelFactory.create(this.adView.getResponseJson(), new RendererHolder(this.adView.getContext()), adMarkup, this.adView.getPlacementId(), this.adView.getImpressionId(), this.adView.getCreativeId());
                if (adDataModel == null) {
                    notifyError(this.errorCode, "DataModelValidationFailed");
                } else {
                    adDataModel.setEventListener(new InterstitialEventForwarder(this));
                    // The model is set and onDataModelReady called before onLoaded is posted, so
                    // the callback finds the model already in place.
                    this.adView.dataModel = adDataModel;
                    this.adView.onDataModelReady();
                    // onLoaded is optional: if it or the looper is null, success shows only
                    // through onDataModelReady.
                    if (this.onLoaded != null && this.looper != null) {
                        new Handler(this.looper).post(this.onLoaded);
                    }
                }
            } else {
                notifyError(this.errorCode, "DataModelValidationFailed");
            }
        } catch (JSONException e) {
            // Malformed markup JSON and any other exception both end as "InternalError"; only the
            // general case also logs a debug message.
            notifyError(this.errorCode, "InternalError");
            ErrorReporter.getInstance().report(new ErrorEvent(e));
        } catch (Exception e2) {
            Logger.log(LogLevel.DEBUG, "Encountered unexpected error in loading ad markup into container: " + e2.getMessage());
            notifyError(this.errorCode, "InternalError");
            ErrorReporter.getInstance().report(new ErrorEvent(e2));
        }
    }
}
