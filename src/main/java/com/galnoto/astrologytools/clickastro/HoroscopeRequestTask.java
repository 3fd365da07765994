/*
 * Builds the free-horoscope request as a JSON string and hands it to
 * FreeHoroscopeActivity.requestHoroscope. onPreExecute reads the name and gender fields;
 * doInBackground assembles the JSON from the time and date pickers, the place fields in AppState
 * and the activity's timeCorrection and chartStyle; onPostExecute passes the result back. If
 * building the JSON throws, the exception is swallowed and null is passed on.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.RadioButton;

import com.avision.components.DPButton;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

final class HoroscopeRequestTask extends AsyncTask {
    final FreeHoroscopeActivity activity;
    String name;
    String gender;
    
    private HoroscopeRequestTask(FreeHoroscopeActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only makes this constructor reachable within the package
     * while the one-argument constructor stays private.
     */
    HoroscopeRequestTask(FreeHoroscopeActivity activity, byte unused) {
        this(activity);
    }
    
    @Override
    protected final Object doInBackground(final Object[] arg0) {
        return buildRequestJson();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        String jsonString = (String) result;
        super.onPostExecute(jsonString);
        this.activity.requestHoroscope(jsonString);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.name = ((EditText)this.activity.findViewById(R.id.name)).getText().toString();
        // Gender is "F" only when the female radio button is checked, otherwise "M".
        this.gender = ((RadioButton)this.activity.findViewById(R.id.radio_female)).isChecked() ? "F" : "M";
    }

    private String buildRequestJson() {
        // Clears the activity's shared resultText before each build.
        FreeHoroscopeActivity.resultText = "";
        JSONObject json = new JSONObject();
        String jsonString = null;
        
        try {
            json.put("version", AppUtils.appVersion);
            json.put("name", name);
            json.put("gender", gender);

            //time of birth
            DPButton timePickerControl = activity.findViewById(R.id.timePicker);
            SimpleDateFormat tf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            // Only the time part is sent: the date is fixed, and the formatter keeps hours,
            // minutes and zero seconds, e.g. 14 and 5 give "14:05:00".
            json.put("tob", tf.format(new GregorianCalendar(2012, 1, 1, timePickerControl.getHour(), timePickerControl.getMinute(), 0).getTime()));
                        
            //Place and Time info
            json.put("placeName", AppState.placeName);
            json.put("latitude", AppState.latitude);
            json.put("longitude", AppState.longitude);
            json.put("timeZone", AppState.timeZone);
            // Appending "" sends this number as a string; chartStyle below is sent the same way.
            json.put("timeCorrection", activity.timeCorrection + "");
            
            
            //Date of Birth
            DPButton dobPickerControl = activity.findViewById(R.id.datePicker);
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // GregorianCalendar months are zero-based, so getMonth must return 0 for January; e.g.
            // year 1990, month 4, day 7 gives "07/05/1990".
            json.put("dob", df.format(new GregorianCalendar(dobPickerControl.getYear(), dobPickerControl.getMonth(), dobPickerControl.getDay()).getTime()));

            json.put("chartStyle", activity.chartStyle + "");
            jsonString = json.toString();
        } catch (Exception ignored) {}
        // Null whenever a put or toString threw, and onPostExecute forwards that null unchanged.
        return jsonString;
    }
}
