/*
 * Binds the birth form's fields, fills them from the current person, and turns them back into a
 * CalculationParameters on Calculate. Place data reaches the form two ways: the place search
 * returns through onActivityResult and onSuccess, and a map pick goes through
 * AppUtils.placeDetails and PlaceResultCallback, with the fields filled from AppState. Button work
 * is handed to small listener classes, and calculate, showSaveDialog and saveFile are the methods
 * they reach. Saved persons are plain files in the app-private PERSON_DATA directory, one record
 * per file.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.avision.components.DPButton;
import com.avision.components.TimePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.Almanac;
import av.horoscope.util.CalculationParameters;

/**
 * The birth form: name, gender, date, time, place with its zone, longitude and latitude, and the
 * time correction. Calculate makes it the current person and opens the chart chosen on the grid;
 * Save keeps it under a file name in PERSON_DATA; Open loads a saved one into the form.
 */
public class PersonalDataActivity extends AvActivity implements MessageListener {
    static final String PLACE_NAME = "com.galnoto.astrologytools.clickastro.PLACENAME";
    static final int PLACE_SEARCH_REQUEST = 2;
    static final int FILE_OPEN_REQUEST = 1;

    /**
     * These are static: each onCreate rebinds them, so they always point at the views of the most
     * recently created form.
     */
    static EditText nameText, placeText, timeZoneHoursText, timeZoneMinutesText, timeZoneDirectionText,
            longitudeDegreesText, longitudeMinutesText, longitudeDirectionText, latitudeDegreesText, latitudeMinutesText,
            latitudeDirectionText;
    static DPButton birthDate;
    static TimePicker birthTime;
    static Spinner timeCorrectionSpinner;
    Almanac numberFormatter = new Almanac();
    Context context;
    LatLngBounds bounds = new LatLngBounds(new LatLng(6.0, 68.0), new LatLng(36.0, 98.0));
    /**
     * Request code of the map place picker; its OK result is resolved through
     * AppUtils.placeDetails in onActivityResult.
     */
    int placePickerRequestCode = 101;
    LatLng placeLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        context = this;
        // Registers this form in SCMainActivity.dataView, replacing any earlier one.
        SCMainActivity.dataView = this;
        nameText = (EditText) findViewById(R.id.edtPDName);
        placeText = (EditText) findViewById(R.id.edtPDPlace);
        timeZoneHoursText = (EditText) findViewById(R.id.edtPDTimeZoneHour);
        timeZoneMinutesText = (EditText) findViewById(R.id.edtPDTimeZoneMinute);
        timeZoneDirectionText = (EditText) findViewById(R.id.edtPDTimeZoneDir);
        longitudeDegreesText = (EditText) findViewById(R.id.edtPDLongitudeDegree);
        longitudeMinutesText = (EditText) findViewById(R.id.edtPDLongitudeMinute);
        longitudeDirectionText = (EditText) findViewById(R.id.edtPDLongitudeDir);
        latitudeDegreesText = (EditText) findViewById(R.id.edtPDLatitudeDegree);
        latitudeMinutesText = (EditText) findViewById(R.id.edtPDLatitudeMinute);
        latitudeDirectionText = (EditText) findViewById(R.id.edtPDLatitudeDir);
        birthDate = (DPButton) findViewById(R.id.datePicker);
        birthTime = (TimePicker) findViewById(R.id.timePicker);
        timeCorrectionSpinner = (Spinner) findViewById(R.id.spnPDTimeCorrection);

        // '|' and '#' would break the saved record and the backup; a name takes no digits either.
        nameText.setFilters(new InputFilter[]{new InvalidCharFilter(this)});
        placeText.setFilters(new InputFilter[]{new DelimiterInputFilter(this)});

        findViewById(R.id.btnPDSearchPlace).setOnClickListener(new SearchPlaceClickListener(this));
        findViewById(R.id.btnPDPickPlace).setOnClickListener(new BirthPlacePickerListener(this));
        findViewById(R.id.btnPDOpen).setOnClickListener(new OpenFileClickListener(this));
        findViewById(R.id.btnPDSave).setOnClickListener(new SaveFormClickListener(this));
        findViewById(R.id.btnPDCalculate).setOnClickListener(new CalculateClickListener(this));
        // A new form starts with the current person, or else with now at the default place.
        show(AppUtils.birthParams != null ? AppUtils.birthParams : AppUtils.astroParams);
        AppUtils.trackScreen("/PersonalData", this);
    }

    /** Fills the form again from the current person (after a saved chart was opened). */
    void refresh() {
        // Does nothing while AppUtils.birthParams is null, because show returns early.
        show(AppUtils.birthParams);
    }

    private void show(CalculationParameters p) {
        if (p == null)
            return;
        // Name and gender come from AppUtils, not from p; any gender other than "F" ticks the male
        // button.
        nameText.setText(AppUtils.name);
        ((RadioButton) findViewById(AppUtils.gender.equals("F") ? R.id.radio_female : R.id.radio_male)).setChecked(true);
        // CalculationParameters keeps a 1-based month and the picker a zero-based one, hence the
        // minus one, which calculate undoes with a plus one.
        birthDate.onDateSet(null, p.year, p.month - 1, p.day);
        birthTime.onTimeSet(null, p.hour, p.minute);
        placeText.setText(p.place);
        // Numbers are padded to two digits, or three for longitude degrees, matching the widths
        // showAngle uses.
        timeZoneHoursText.setText(Almanac.padLeft("" + p.zoneHours, 2));
        timeZoneMinutesText.setText(Almanac.padLeft("" + p.zoneMinutes, 2));
        timeZoneDirectionText.setText(p.zoneDirection);
        longitudeDegreesText.setText(Almanac.padLeft("" + p.longitudeDegrees, 3));
        longitudeMinutesText.setText(Almanac.padLeft("" + p.longitudeMinutes, 2));
        longitudeDirectionText.setText(p.longitudeDirection);
        latitudeDegreesText.setText(Almanac.padLeft("" + p.latitudeDegrees, 2));
        latitudeMinutesText.setText(Almanac.padLeft("" + p.latitudeMinutes, 2));
        latitudeDirectionText.setText(p.latitudeDirection);
        // The stored time correction is a spinner position, the same value calculate saves.
        timeCorrectionSpinner.setSelection(AppUtils.timeCorrection);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // The place search leaves its result in AppState, so onSuccess is called with
        // AppState.placeName; a map pick needs a details lookup first, whose callback fills the
        // fields.
        if (request == PLACE_SEARCH_REQUEST && result == RESULT_OK)
            onSuccess(AppState.placeName);
        else if (request == placePickerRequestCode && result == RESULT_OK)
            AppUtils.placeDetails(this, data).setResultCallback(new PlaceResultCallback(this));
    }

    /** The place found (by the place search, or by TimeZoneTask after a map pick) in the place fields. */
    @Override
    public void onSuccess(String place) {
        // Reads everything from AppState; the place argument itself is not used.
        placeText.setText(AppState.placeName);
        showAngle(AppState.timeZone, timeZoneHoursText, timeZoneMinutesText, timeZoneDirectionText, 2);
        showAngle(AppState.longitude, longitudeDegreesText, longitudeMinutesText, longitudeDirectionText, 3);
        showAngle(AppState.latitude, latitudeDegreesText, latitudeMinutesText, latitudeDirectionText, 2);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onDone() {
    }

    /** A place file's "5.30E" into its three fields: "05", "30", "E". */
    private static void showAngle(String value, EditText degrees, EditText minutes, EditText direction, int width) {
        // For "5.30E" the dot is at index 1, so rest is "30E"; the degrees are "5" padded to
        // width, the minutes "30" and the direction "E". The value needs a '.', since without one
        // substring(0, -1) throws.
        String rest = value.substring(value.indexOf('.') + 1);
        degrees.setText(Almanac.padLeft(value.substring(0, value.indexOf('.')), width));
        minutes.setText(Almanac.padLeft(rest.substring(0, rest.length() - 1), 2));
        direction.setText(rest.substring(rest.length() - 1));
    }

    private static int number(EditText text) {
        // Trims first; an empty or non-numeric field throws NumberFormatException, which calculate
        // catches.
        return Integer.parseInt(text.getText().toString().trim());
    }

    private static String direction(EditText text) {
        return text.getText().toString().trim().toUpperCase();
    }

    /** Makes the form the current person, calculates the chart and opens the chosen chart screen. */
    void calculate() {
        CalculationParameters p = new CalculationParameters();
        try {
            // All six numbers are parsed before anything is stored, so one bad field leaves the
            // current person and settings untouched.
            p.zoneHours = number(timeZoneHoursText);
            p.zoneMinutes = number(timeZoneMinutesText);
            p.longitudeDegrees = number(longitudeDegreesText);
            p.longitudeMinutes = number(longitudeMinutesText);
            p.latitudeDegrees = number(latitudeDegreesText);
            p.latitudeMinutes = number(latitudeMinutesText);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter the place's time zone, longitude and latitude", Toast.LENGTH_SHORT).show();
            return;
        }
        p.zoneDirection = direction(timeZoneDirectionText);
        p.longitudeDirection = direction(longitudeDirectionText);
        p.latitudeDirection = direction(latitudeDirectionText);
        p.place = placeText.getText().toString().trim();
        p.day = birthDate.getDay();
        p.month = birthDate.getMonth() + 1;
        p.year = birthDate.getYear();
        p.hour = birthTime.getHour();
        p.minute = birthTime.getMinute();
        AppUtils.timeCorrection = timeCorrectionSpinner.getSelectedItemPosition();
        // The spinner position is kept both as the app-wide setting and as this person's
        // dstCorrection.
        p.dstCorrection = AppUtils.timeCorrection;
        AppUtils.birthParams = p;
        AppUtils.name = nameText.getText().toString().trim();
        AppUtils.gender = ((RadioButton) findViewById(R.id.radio_male)).isChecked() ? "M" : "F";
        // Runs only after birthParams, name and gender hold the new person, so anything it reads
        // from AppUtils is already current.
        SCMainActivity.appUtils.prepareChart();
        AppUtils.applyTitle(AppUtils.name);
        AppUtils.keepLastData(this, AppUtils.personRecord());
        int position = AppState.selectedGridItem;
        // Grid positions 1 to 12 open the matching entry of SCMainActivity.SCREENS; any other
        // value, such as 0, opens RasiActivity.
        startActivity(new Intent(this, position >= 1 && position <= 12 ? SCMainActivity.SCREENS[position] : RasiActivity.class));
        // The form is closed, so Back goes past it instead of returning to the filled form.
        finish();
    }

    /** The save dialog: a file name (the person's name to begin with), Save and Cancel. */
    void showSaveDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Save");
        View view = getLayoutInflater().inflate(R.layout.dlg_save_data, null);
        dialog.setContentView(view);
        EditText fileName = (EditText) view.findViewById(R.id.edtPDFileName);
        Button save = (Button) view.findViewById(R.id.btnPDSaveFile);
        // The file name gets the same delimiter filter as the place field.
        fileName.setFilters(new InputFilter[]{new DelimiterInputFilter(this)});
        fileName.addTextChangedListener(new ButtonEnableWatcher(this, fileName, save));
        // The name is set after the watcher is attached, so the Save button's state already
        // reflects the suggested name.
        fileName.setText(nameText.getText().toString().trim());
        save.setOnClickListener(new SaveClickListener(this, view, dialog));
        view.findViewById(R.id.btnPDSaveCancel).setOnClickListener(new SaveCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Looks in the PERSON_DATA directory of the given activity; getDir creates that directory if
     * it is missing.
     */
    boolean fileExists(PersonalDataActivity activity, String fileName) {
        return new File(activity.getDir("PERSON_DATA", MODE_PRIVATE), fileName).exists();
    }

    /** Writes the record as the file's one line, then closes the save dialog. */
    static void saveFile(PersonalDataActivity activity, String content, String fileName, Dialog dialog) {
        try {
            // An existing file of the same name is overwritten, and the content is written in the
            // platform's default charset.
            FileOutputStream stream = new FileOutputStream(new File(activity.getDir("PERSON_DATA", MODE_PRIVATE), fileName));
            stream.write(content.getBytes());
            stream.close();
        } catch (IOException e) {
            // On failure the dialog stays open, so another name can be tried.
            Toast.makeText(activity, "The file could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        Toast.makeText(activity, "Saved as " + fileName, Toast.LENGTH_SHORT).show();
    }
}
