/*
 * Lets the user change the calculation settings and the chart style and pick a default place; the
 * map-place and backup buttons go to their own listeners. onCreate fills each control from the
 * values AppUtils holds, and only then attaches the listeners. Every other spinner, checkbox or
 * button event goes to save(), which writes the AppSettings prefs and makes
 * SCMainActivity.appUtils reload them. The chart style is stored on its own as the selected item's
 * text. The default place comes either from DefaultPlaceActivity (request 102) or from a place
 * lookup (request 101) that ends in onSuccess.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The calculation settings (ayanamsa, house system, dasa year, start of the day, the 11th body),
 * the default place and the backup of the saved charts. A change is saved to the AppSettings
 * prefs, AppUtils reloads it and the current chart is computed again.
 */
public class SettingsActivity extends AvActivity implements AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, MessageListener {
    /** Dasa year lengths, indexed by AppUtils.yearType. */
    static String[] dayCountOptions = {"365.25", "360"};
    LatLngBounds placeBounds = new LatLngBounds(new LatLng(6.0, 68.0), new LatLng(36.0, 98.0));

    /** The chart view draws North Indian charts when this setting says "North". */
    static final String CHART_STYLE = "ChartStyle";

    private Spinner ayanamsa, houseSystem, yearType, dayStart, chartStyle;
    private EditText ayanamsaYear, ayanamsaRate;
    private CheckBox extraPlanet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ayanamsa = (Spinner) findViewById(R.id.spnAyanamsa);
        houseSystem = (Spinner) findViewById(R.id.spnHouseSystem);
        yearType = (Spinner) findViewById(R.id.spnYearType);
        dayStart = (Spinner) findViewById(R.id.spnDayStart);
        chartStyle = (Spinner) findViewById(R.id.spnChartStyle);
        ayanamsaYear = (EditText) findViewById(R.id.edtAyanamsaYear);
        ayanamsaRate = (EditText) findViewById(R.id.edtAyanamsaRate);
        extraPlanet = (CheckBox) findViewById(R.id.chkExtraPlanet);
        // Labels are built from dayCountOptions, for example "365.25 days" at position 0, and the
        // year type stored is that position.
        String[] years = new String[dayCountOptions.length];
        for (int i = 0; i < years.length; i++)
            years[i] = dayCountOptions[i] + " days";
        yearType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, years));

        // ayanamsaMode holds the spinner position as a string such as "0"; it must parse as an
        // integer or onCreate throws.
        ayanamsa.setSelection(Integer.parseInt(AppUtils.ayanamsaMode));
        ayanamsaYear.setText("" + AppUtils.ayanamsaYear);
        ayanamsaRate.setText("" + (float) AppUtils.ayanamsaRate);
        // Any chart mode other than "0" shows as position 1, just as any day-start flag other than
        // "1" shows as position 0.
        houseSystem.setSelection(AppUtils.chartMode.equals("0") ? 0 : 1);
        yearType.setSelection(AppUtils.yearType);
        dayStart.setSelection(AppUtils.dayStartFlag.equals("1") ? 1 : 0);
        extraPlanet.setChecked(AppUtils.extraPlanetOption.trim().equals("Yes"));
        chartStyle.setSelection(getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString(CHART_STYLE, "South").equals("North") ? 1 : 0);

        // Attached after the controls are filled, so setting the initial values does not reach
        // save(); save() also returns early when nothing differs.
        ayanamsa.setOnItemSelectedListener(this);
        houseSystem.setOnItemSelectedListener(this);
        yearType.setOnItemSelectedListener(this);
        dayStart.setOnItemSelectedListener(this);
        chartStyle.setOnItemSelectedListener(this);
        extraPlanet.setOnCheckedChangeListener(this);
        findViewById(R.id.btnApplyAyanamsa).setOnClickListener(this);
        findViewById(R.id.btnDefaultPlace).setOnClickListener(this);
        findViewById(R.id.btnMapPlace).setOnClickListener(new SettingsPlacePickerListener(this));
        findViewById(R.id.btnBackup).setOnClickListener(new BackupClickListener(this));
        AppUtils.trackScreen("/CalculationSettings", this);
    }

    /**
     * Read on every resume so the label shows a place that DefaultPlaceActivity saved while this
     * screen was behind it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.txtDefaultPlace)).setText(
                getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("Place", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 102 clears astroParams whatever the result code, even when the user backs out.
        // Request 101 needs RESULT_OK and hands the returned data to AppUtils.placeDetails, whose
        // result goes to SettingsPlaceResultCallback.
        super.onActivityResult(requestCode, resultCode, data);
        // A new default place: the query chart of "now" is made again at it on resume.
        if (requestCode == 102)
            AppUtils.astroParams = null;
        else if (requestCode == 101 && resultCode == RESULT_OK)
            AppUtils.placeDetails(this, data).setResultCallback(new SettingsPlaceResultCallback(this));
    }

    /** The place that TimeZoneTask found after a map pick becomes the default place. */
    @Override
    public void onSuccess(String place) {
        // The argument is not used: the name saved and shown is AppState.placeName as it stands at
        // the time of the call.
        SCMainActivity.saveDefaultPlace(getSharedPreferences("AppSettings", Context.MODE_PRIVATE), AppState.placeName);
        ((TextView) findViewById(R.id.txtDefaultPlace)).setText(AppState.placeName);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The chart style is written directly as the selected item's text and skips save(), so it
        // triggers no reload or new chart computation.
        if (parent == chartStyle)
            getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString(CHART_STYLE, (String) chartStyle.getSelectedItem()).commit();
        else
            save();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        save();
    }

    @Override
    public void onClick(View view) {
        // The apply button lands here and calls save(). That is how the year and rate text fields,
        // which have no listener of their own, get saved.
        if (view.getId() == R.id.btnDefaultPlace)
            startActivityForResult(new Intent(this, DefaultPlaceActivity.class), 102);
        else
            save();
    }

    /** Saves the settings shown when they differ from the ones in use, and recomputes the chart. */
    private void save() {
        // Year and rate start from the values in use. If the year text fails to parse, neither
        // changes. If only the rate fails, the new year is kept with the old rate. Either way a
        // toast asks for numbers, and the save still goes on.
        String mode = "" + ayanamsa.getSelectedItemPosition();
        int year = AppUtils.ayanamsaYear;
        float rate = (float) AppUtils.ayanamsaRate;
        try {
            year = Integer.parseInt(ayanamsaYear.getText().toString().trim());
            rate = Float.parseFloat(ayanamsaRate.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastHelper.showToast(this, "Give the year and the yearly rate as numbers");
        }
        String house = "" + houseSystem.getSelectedItemPosition();
        String extra = extraPlanet.isChecked() ? "Yes" : "No";
        String start = "" + dayStart.getSelectedItemPosition();
        int yearIndex = yearType.getSelectedItemPosition();
        // Nothing is written when every shown value equals the one in use. Rates compare as floats
        // on both sides, so the stored double's rounding cannot make them differ.
        if (mode.equals(AppUtils.ayanamsaMode) && year == AppUtils.ayanamsaYear && rate == (float) AppUtils.ayanamsaRate
                && house.equals(AppUtils.chartMode) && extra.equals(AppUtils.extraPlanetOption.trim())
                && start.equals(AppUtils.dayStartFlag) && yearIndex == AppUtils.yearType)
            return;
        SharedPreferences.Editor editor = getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so loadSettings on the next line reads the new values.
        editor.putString(AppUtils.AYANAMSA, mode).putInt(AppUtils.AYANAMSA_YEAR, year)
                .putFloat(AppUtils.AYANAMSA_RATE, rate).putString(AppUtils.HOUSE_SYSTEM, house)
                .putString(AppUtils.EXTRA_PLANET, extra).putInt(AppUtils.YEAR_TYPE, yearIndex)
                .putString(AppUtils.DAY_START, start).commit();
        SCMainActivity.appUtils.loadSettings();
        // Without birth data there is no chart to compute again; the reloaded settings still apply
        // to the next one.
        if (AppUtils.birthParams != null)
            SCMainActivity.appUtils.prepareChart();
        AvActivity.logEvent("settings_calculation", this);
    }
}
