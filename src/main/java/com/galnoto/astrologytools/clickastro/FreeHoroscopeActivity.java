/*
 * Free horoscope form. It fills the place from the default place saved in settings, hands place
 * choice to a search screen or a map picker, and on submit posts the form's JSON to the server.
 * The reply's report id goes into a static field and its data into settings before HoroscopeView
 * opens, so state passes between screens through statics and preferences rather than intent
 * extras.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Spinner;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.horoscope.astrologytools.clickastro.tam.R;

import org.json.JSONObject;

/**
 * The birth form of the free horoscope report: the server makes the report from the form's data,
 * and HoroscopeView shows its sections.
 */
public class FreeHoroscopeActivity extends AvActivity implements MessageListener {
    /**
     * These are static, so listeners and later screens read them without a reference to this
     * activity; they last as long as the process.
     */
    static String horoscopeId = "", reportId = "", resultText = "", urlTag = "", chartStyle = "";
    static int firstSpinnerIndex, thirdSpinnerIndex;
    /**
     * This is sent as "0" until submit replaces it with the chosen spinner index.
     */
    static String timeCorrection = "0";
    LatLngBounds placeBounds = new LatLngBounds(new LatLng(6.0, 68.0), new LatLng(36.0, 98.0));
    int placePickerRequestCode = 101;
    static final int PLACE_SEARCH_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_horoscope_form);
        // The place of the report starts as the default place
        if (AppState.timeZone == null) {
            // This runs only while no time zone is loaded, so a place set elsewhere is kept;
            // missing keys give empty strings.
            SharedPreferences prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
            AppState.placeName = prefs.getString("Place", "");
            AppState.timeZone = prefs.getString("TimeZone", "");
            AppState.longitude = prefs.getString("Longitude", "");
            AppState.latitude = prefs.getString("Latitude", "");
        }
        ((EditText) findViewById(R.id.free_place_name)).setText(AppState.placeName);
        ((Spinner) findViewById(R.id.free_correction)).setOnItemSelectedListener(new FirstSpinnerListener(this));
        ((Spinner) findViewById(R.id.free_language)).setOnItemSelectedListener(new HoroscopeSpinnerListener(this));
        ((Spinner) findViewById(R.id.free_chart_style)).setOnItemSelectedListener(new ThirdSpinnerListener(this));
        findViewById(R.id.free_pick_place).setOnClickListener(new PlacePickerListener(this));
        findViewById(R.id.free_place).setOnClickListener(new FreePlaceSearchListener(this));
        findViewById(R.id.free_submit).setOnClickListener(new FreeSubmitListener(this));
        // The banner loads after onCreate returns, because the posted task runs on a later turn of
        // the main loop.
        if (!AppState.adsDisabled)
            new Handler().post(new AdBannerLoader(this));
        AppUtils.trackScreen("/FreeHoroscope", this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are two request codes: the place search result is read from AppState.placeName,
        // while a map pick needs a details lookup first.
        if (requestCode == PLACE_SEARCH_REQUEST && resultCode == RESULT_OK)
            onSuccess(AppState.placeName);
        else if (requestCode == placePickerRequestCode && resultCode == RESULT_OK)
            AppUtils.placeDetails(this, data).setResultCallback(new PlaceQueryCallback(this));
    }

    /** The place found (by the place search, or by TimeZoneTask after a map pick) in the place field. */
    @Override
    public void onSuccess(String place) {
        ((EditText) findViewById(R.id.free_place_name)).setText(AppState.placeName);
    }

    /**
     * Errors are ignored, so a failed lookup leaves the place field as it was.
     */
    @Override
    public void onError(String msg) {
    }

    @Override
    public void onDone() {
    }

    /**
     * Sends the form's JSON to the server; its reply, the report's id and its sections, is kept
     * for HoroscopeView, which then opens.
     */
    final void requestHoroscope(String json) {
        // A null JSON skips the request and leaves "" as the reply, which fails parsing below and
        // shows the connection toast.
        resultText = json == null ? "" : HttpPoster.postJson(json, SCMainActivity.getBaseUrl()
                + SCMainActivity.getApiPath() + "rt=" + AppUtils.encode("FREE-HORO") + "&device_id=" + DeviceInfo.deviceId);
        // Progress is hidden before parsing, so it closes on success and on failure alike.
        AppUtils.hideProgress();
        try {
            JSONObject report = new JSONObject(resultText);
            horoscopeId = report.getString("horoscopeId");
            // commit writes synchronously, so the data is stored before HoroscopeView starts. A
            // reply missing horoscopeId or data falls to the toast, though horoscopeId may already
            // be set.
            getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("horoData", report.getString("data")).commit();
            startActivity(new Intent(this, HoroscopeView.class));
        } catch (Exception e) {
            ToastHelper.showToast(this, "Unable to connect to the server. Please try later.");
        }
    }
}
