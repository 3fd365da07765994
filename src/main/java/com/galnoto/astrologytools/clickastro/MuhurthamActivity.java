/*
 * Collects the muhurtham search settings from spinners, date buttons and generated checkbox rows.
 * On Find it packs them into an AlarmSettings and a ChartInput, builds a MuhurthamFinder from them
 * and the current person, stores it in SCMainActivity.appUtils.muhurthaCalculator and opens
 * MuhurthamViewActivity. onCreate clears AppUtils.partnerPositions, the partner button opens
 * MuhurthamPartnerActivity, and onResume shows the partner line only once those positions are set
 * again. onCreate fills the three checkbox lists in a fixed order and findMuhurtham reads them by
 * index, so both must keep the same order and counts.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.avision.components.DPButton;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.model.AlarmSettings;
import app.model.MuhurthamFinder;
import app.util.Almanac;
import app.util.ChartInput;
import av.horoscope.util.CalculationParameters;

/**
 * The muhurtham search settings: the type (a marriage takes the partner too), the date range, the
 * step, the days and times of day, and the kalams to avoid. Find hands a MuhurthamFinder to the
 * results screen.
 */
public class MuhurthamActivity extends AvActivity implements View.OnClickListener {
    android.widget.Spinner muhurthamSpinner;
    private Spinner intervalSpinner;
    private DPButton fromDate, toDate;
    private TextView partnerText;
    /**
     * Seven boxes in the order WeekDay[1] to WeekDay[7]; findMuhurtham reads indexes 0 to 6, so
     * the list must hold exactly seven.
     */
    private final ArrayList<CheckBox> weekdays = new ArrayList<CheckBox>();
    /**
     * One box per entry of R.array.muhurtham_day_parts; findMuhurtham reads indexes 0 to 3, so the
     * array needs at least four entries.
     */
    private final ArrayList<CheckBox> dayParts = new ArrayList<CheckBox>();
    /**
     * One box per kalam key, in the order of the three keys listed in onCreate; findMuhurtham
     * reads indexes 0, 1 and 2.
     */
    private final ArrayList<CheckBox> avoided = new ArrayList<CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muhurtham);
        TitleBar.screenTitle = "Muhurtha Settings";

        muhurthamSpinner = (Spinner) findViewById(R.id.spnMuhurthamType);
        // Item positions here index R.array.muhurtham_type_codes in findMuhurtham, so both arrays
        // must list the types in the same order.
        muhurthamSpinner.setAdapter(spinnerAdapter(R.array.muhurtham_types));
        Button partnerButton = (Button) findViewById(R.id.btnPartner);
        partnerButton.setOnClickListener(this);
        muhurthamSpinner.setOnItemSelectedListener(new MarriageSpinnerListener(this, partnerButton));
        partnerText = (TextView) findViewById(R.id.txtPartner);
        fromDate = (DPButton) findViewById(R.id.btnFromDate);
        toDate = (DPButton) findViewById(R.id.btnToDate);
        intervalSpinner = (Spinner) findViewById(R.id.spnInterval);
        // Positions index R.array.muhurtham_interval_minutes in the same way, so the two interval
        // arrays must match item for item.
        intervalSpinner.setAdapter(spinnerAdapter(R.array.muhurtham_intervals));

        LinearLayout weekdayList = (LinearLayout) findViewById(R.id.layWeekdays);
        // Labels come from AppState.labelTable under the keys WeekDay[1] to WeekDay[7].
        for (int day = 1; day <= 7; day++)
            addCheckBox(weekdayList, Almanac.lookupLabel(AppState.labelTable, "WeekDay[" + day + "]"), weekdays);
        LinearLayout dayPartList = (LinearLayout) findViewById(R.id.layDayParts);
        for (String part : getResources().getStringArray(R.array.muhurtham_day_parts))
            addCheckBox(dayPartList, part, dayParts);
        LinearLayout avoidList = (LinearLayout) findViewById(R.id.layAvoid);
        for (String kalam : new String[]{"rRahuKalam", "rGulikaKalam", "rYamakantakaKalam"})
            addCheckBox(avoidList, Almanac.lookupLabel(AppState.labelTable, kalam), avoided);
        findViewById(R.id.btnFindMuhurtham).setOnClickListener(this);

        // A new search starts without a partner.
        AppUtils.partnerPositions = null;
        AppUtils.trackScreen("/MuhurthamSettings", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the partner line appears as soon as
        // AppUtils.partnerPositions is set, and stays empty after onCreate cleared it.
        partnerText.setText(AppUtils.partnerPositions == null ? "" : "Partner: " + AppState.placeName);
    }

    private ArrayAdapter<CharSequence> spinnerAdapter(int items) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, items,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Every box starts checked, so a new search covers all days and all day parts and avoids all
     * three kalams until the user unticks them.
     */
    private void addCheckBox(LinearLayout list, String text, ArrayList<CheckBox> boxes) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        box.setChecked(true);
        list.addView(box);
        boxes.add(box);
    }

    @Override
    public void onClick(View view) {
        // Only the partner button and the Find button register this listener, so any other id
        // means Find.
        if (view.getId() == R.id.btnPartner)
            startActivity(new Intent(this, MuhurthamPartnerActivity.class));
        else
            findMuhurtham();
    }

    /** Builds the search from the settings and the current person, and opens the results. */
    private void findMuhurtham() {
        // The entered person comes first and astroParams serves when nobody was entered; with
        // neither, the user is sent to the birth form.
        CalculationParameters birth = AppUtils.birthParams != null ? AppUtils.birthParams : AppUtils.astroParams;
        if (birth == null) {
            Toast.makeText(this, "Please enter the birth data first", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, PersonalDataActivity.class));
            return;
        }
        // The range runs from midnight of the from date to 23:59 of the to date; DPButton months
        // go straight into Calendar, which counts them from zero.
        Calendar start = Calendar.getInstance();
        start.set(fromDate.getYear(), fromDate.getMonth(), fromDate.getDay(), 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(toDate.getYear(), toDate.getMonth(), toDate.getDay(), 23, 59, 0);
        AlarmSettings filters = new AlarmSettings();
        // The birth star (and the partner's) is weighed only when there is a person.
        filters.setEnabled(AppUtils.birthParams != null);
        // The seven weekday boxes fill miscAlarms' seven flags in order, the Imsak setter taking
        // the first box and the Isha setter the seventh.
        filters.miscAlarms.setImsakAlert(weekdays.get(0).isChecked());
        filters.miscAlarms.setSunriseAlert(weekdays.get(1).isChecked());
        filters.miscAlarms.setDhuhaAlert(weekdays.get(2).isChecked());
        filters.miscAlarms.setDhuhrAlert(weekdays.get(3).isChecked());
        filters.miscAlarms.setAsrAlert(weekdays.get(4).isChecked());
        filters.miscAlarms.setMaghribAlert(weekdays.get(5).isChecked());
        filters.miscAlarms.setIshaAlert(weekdays.get(6).isChecked());
        // The first four day-part boxes fill prayerAlarms' four flags in order.
        filters.prayerAlarms.setFajrAlert(dayParts.get(0).isChecked());
        filters.prayerAlarms.setDhuhrAlert(dayParts.get(1).isChecked());
        filters.prayerAlarms.setAsrAlert(dayParts.get(2).isChecked());
        filters.prayerAlarms.setMaghribAlert(dayParts.get(3).isChecked());
        // A kalam is skipped over unless its alarm is set.
        filters.sunAlarms.setSunriseAlarm(!avoided.get(0).isChecked());
        filters.sunAlarms.setFajrAlarm(!avoided.get(1).isChecked());
        filters.sunAlarms.setAsrAlarm(!avoided.get(2).isChecked());
        // This check comes after the filters are built. The same from and to date still gives a
        // valid range (00:00 to 23:59), but a to date before the from date, or no ticked day or
        // day part, stops here.
        if (!end.after(start) || !anyChecked(weekdays) || !anyChecked(dayParts)) {
            Toast.makeText(this, "Please choose a date range, a day and a time of day", Toast.LENGTH_SHORT).show();
            return;
        }
        // A chart is prepared only for an entered person; with the astroParams fallback this step
        // is skipped.
        if (AppUtils.birthParams != null)
            SCMainActivity.appUtils.prepareChart();

        ChartInput input = new ChartInput();
        input.ayanamsaMode = AppUtils.ayanamsaMode;
        input.ayanamsaYear = AppUtils.ayanamsaYear;
        input.ayanamsaRate = AppUtils.ayanamsaRate;
        input.day = fromDate.getDay();
        // ChartInput takes a 1-based month, while the date button's month is zero-based.
        input.month = fromDate.getMonth() + 1;
        input.year = fromDate.getYear();
        MuhurthamFinder finder = new MuhurthamFinder(birth, input, AppUtils.longitudes, filters, birth.place, AppUtils.altitude);
        finder.setStartTime(start.getTime());
        finder.setEndTime(end.getTime());
        // The selected position is an index into the code array; for example, position 2 picks its
        // third code.
        finder.setMuhurthamType(getResources().getIntArray(R.array.muhurtham_type_codes)[muhurthamSpinner.getSelectedItemPosition()]);
        finder.setIntervalMinutes(getResources().getIntArray(R.array.muhurtham_interval_minutes)[intervalSpinner.getSelectedItemPosition()]);
        // The partner's positions go in only when the type's label is exactly "Marriage"; a
        // partner chosen before switching to another type is left out.
        if (muhurthamSpinner.getSelectedItem().toString().equals("Marriage") && AppUtils.partnerPositions != null)
            finder.setAltPositions(AppUtils.partnerPositions);
        SCMainActivity.appUtils.muhurthaCalculator = finder;
        // Whole hours in the range, by integer division: a single day gives 86,340,000 ms, that is
        // 23 hours 59 minutes, which becomes 23.
        MuhurthamViewActivity.muhurthaCount = (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / 3600000);
        startActivity(new Intent(this, MuhurthamViewActivity.class));
    }

    /**
     * Returns true as soon as one box is ticked; an empty list gives false.
     */
    private static boolean anyChecked(ArrayList<CheckBox> boxes) {
        for (CheckBox box : boxes)
            if (box.isChecked())
                return true;
        return false;
    }
}
