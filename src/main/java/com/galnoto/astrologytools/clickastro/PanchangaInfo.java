/*
 * Builds an eleven-row day report for the stored birth moment, entirely inside the constructor:
 * weekday, an optional regional calendar date, sunrise, sunset, day and night lengths, the
 * AlmanacLookup.julianDay value, three timed intervals and a midday interval. It reads birth
 * parameters and longitudes from the shared AppUtils state and labels from AppState.labelTable, so
 * those must be ready before construction. Results are left in the public reportLabels and
 * reportLines arrays, which are indexed alike. Row 1 is filled only when the regional date lookup
 * succeeds and parses.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.AlmanacLookup;
import app.util.Almanac;
import app.util.Polar;
import java.util.Calendar;
import java.util.Date;

public final class PanchangaInfo {

    /**
     * Parallel arrays: reportLabels[i] names the row whose value is reportLines[i]. Index 1 of
     * both stays null unless the regional date text was found and parsed.
     */
    public String[] reportLabels = new String[11];
    public String[] reportLines = new String[11];

    private String displayText = "";
    private String dateText = "";
    private String kaliText = "";
    private String regulText = "";
    /**
     * Cleared at the start of the constructor and set again only when lookupEntry returns text;
     * the catch below clears it if parsing then fails, and it alone decides whether row 1 is
     * filled.
     */
    private boolean displayValue = true;
    private String displayMessage = "";
    private String timeLabel = "";
    private String defaultDayFlag = "1";
    private AlmanacLookup clock = new AlmanacLookup();
    private Polar dayInfo = new Polar();
    /**
     * Replaced in the constructor by the AppUtils.longitudes reference, so this class reads the
     * shared array itself. Index 41 is read as sunrise and index 42 as sunset.
     */
    double[] Planets = new double[45];
    private Almanac almanac = new Almanac();

    public PanchangaInfo() {
        displayValue = false;
        // Runs before the shared birth parameters and longitudes below are read.
        SCMainActivity.appUtils.prepareChart();

        birthYear = AppUtils.birthParams.year;
        birthMonth = AppUtils.birthParams.month;
        birthDay = AppUtils.birthParams.day;
        birthHour = AppUtils.birthParams.hour;
        birthMinute = AppUtils.birthParams.minute;
        birthSecond = AppUtils.birthParams.second;
        Planets = AppUtils.longitudes;
        AlmanacLookup lookup = new AlmanacLookup();

        // Hours in decimal form, since night length is 24 minus day length. For example, sunrise
        // 6.0 and sunset 18.0 give a day length of 12.0 and a night length of 12.001 once the
        // small constant is added.
        sunrise = Planets[41];
        sunset = Planets[42];

        dayLength = sunset - sunrise;
        nightLength = 24 - dayLength;
        nightLength += 0.001;

        // For example, a birth at 6:30:00 gives 6 + 30/60 + 0/3600 = 6.5, which is compared with
        // sunrise below.
        decimalHour = birthHour + birthMinute / 60.0 + birthSecond / 3600.0;
        dayOfYear = AlmanacLookup.dayOfWeek(birthYear, birthMonth, birthDay);

        // The weekday may be shifted relative to sunrise when the flag is set
        weekDayIndex = (AppUtils.dayStartFlag.equals("1") ? AlmanacLookup.adjustWeekday(decimalHour, sunrise, dayOfYear)
                : dayOfYear);
        starIndex = AlmanacLookup.julianDay(birthYear, birthMonth, birthDay);

        // Date range in which the regional calendar date is shown
        int rangeEndYear, rangeEndMonth, rangeEndDay;
        int rangeStartYear, rangeStartMonth, rangeStartDay;
        // Each listed product code has fixed start and end bounds for showing the regional date.
        // Any other code leaves all six values at zero.
        if (AppUtils.productCode.equals("SCMEMAL10")) {
            rangeEndYear = 2025;
            rangeEndMonth = 7;
            rangeEndDay = 16;
            rangeStartYear = 1925;
            rangeStartMonth = 7;
            rangeStartDay = 17;
        } else if (AppUtils.productCode.equals("SCMETAM10")) {
            rangeEndYear = 2021;
            rangeEndMonth = 3;
            rangeEndDay = 13;
            rangeStartYear = 1926;
            rangeStartMonth = 3;
            rangeStartDay = 13;
        } else if (AppUtils.productCode.equals("SCMETEL10")) {
            rangeEndYear = 2025;
            rangeEndMonth = 6;
            rangeEndDay = 4;
            rangeStartYear = 1905;
            rangeStartMonth = 2;
            rangeStartDay = 24;

        } else {
            rangeEndYear = 0;
            rangeEndMonth = 0;
            rangeEndDay = 0;
            rangeStartYear = 0;
            rangeStartMonth = 0;
            rangeStartDay = 0;
        }
        // All three calendars start at the current time. For the three product codes below they
        // keep it and dayMillis stays 0; otherwise calWork moves to the birth day and the other
        // two become the range bounds.
        Calendar calWork = Calendar.getInstance();
        Calendar calWorkProgReport = Calendar.getInstance();
        Calendar calWorkCoconutFestReport = Calendar.getInstance();
        long dayMillis = 0;
        if (AppUtils.productCode.equals("SCMEKAN10")
                || AppUtils.productCode.equals("SCMEHIN10")
                || AppUtils.productCode.equals("SCMEBEN10")) {
            dayMillis = 0;
        } else {
            calWork.set(Calendar.YEAR, AppUtils.birthParams.year);
            calWork.set(Calendar.MONTH, AppUtils.birthParams.month - 1);
            calWork.set(Calendar.DAY_OF_MONTH, AppUtils.birthParams.day);
            calWork.set(Calendar.HOUR_OF_DAY, 0);
            calWork.set(Calendar.MINUTE, 0);
            calWork.set(Calendar.SECOND, 0);

            // Before sunrise the date is taken as the previous day
            if (AppUtils.dayStartFlag.equals("1") && decimalHour < sunrise) {
                // Calendar is lenient by default, so day 1 minus one rolls back to the last day of
                // the previous month. For example, a birth at 5.0 on the 1st with sunrise at 6.2
                // is looked up under the previous day.
                calWork.set(Calendar.DAY_OF_MONTH, calWork.get(Calendar.DAY_OF_MONTH) - 1);
            }
            // Millisecond instant of the chosen day; it becomes the Date passed to lookupEntry.
            dayMillis = calWork.getTime().getTime();

            calWorkProgReport.set(Calendar.YEAR, rangeEndYear);
            calWorkProgReport.set(Calendar.MONTH, rangeEndMonth);
            calWorkProgReport.set(Calendar.DAY_OF_MONTH, rangeEndDay);
            calWorkProgReport.set(Calendar.HOUR_OF_DAY, 0);
            calWorkProgReport.set(Calendar.MINUTE, 0);
            calWorkProgReport.set(Calendar.SECOND, 0);

            calWorkProgReport.getTime().getTime();

            calWorkCoconutFestReport.set(Calendar.YEAR, rangeStartYear);
            calWorkCoconutFestReport.set(Calendar.MONTH, rangeStartMonth);
            calWorkCoconutFestReport.set(Calendar.DAY_OF_MONTH, rangeStartDay);
            calWorkCoconutFestReport.set(Calendar.HOUR_OF_DAY, 0);
            calWorkCoconutFestReport.set(Calendar.MINUTE, 0);
            calWorkCoconutFestReport.set(Calendar.SECOND, 0);

            calWorkCoconutFestReport.getTime().getTime();
        }

        // The lookup runs only when the report language is neither ENG nor BEN, nor the listed
        // product and language pair. The chosen day must also lie strictly after the start
        // calendar and strictly before the end calendar, so a day equal to either bound is
        // skipped.
        if (!(((AppUtils.productCode.equals("SCMEKAN10"))
                && (AppUtils.reportLanguage.equals("SCMEHIN10")))
                || (AppUtils.reportLanguage.equals("ENG"))
                || (AppUtils.reportLanguage.equals("BEN")))
                && (calWork.after(calWorkCoconutFestReport))
                && (calWork.before(calWorkProgReport))) {

            Date dateCurrent = new Date(dayMillis);

            try {
                displayText = lookup.lookupEntry(
                        AppUtils.productCode, dateCurrent,
                        AppState.textEncoding);

                // A null result leaves displayValue false, so row 1 and its label stay null.
                if (displayText != null) {
                    displayValue = true;
                    // Fixed layout: four characters at offsets 0 to 3, two at 5 and 6, two at 8
                    // and 9. A shorter string throws and ends in the catch below.
                    kaliText = displayText.substring(0, 4);
                    dateText = displayText.substring(5, 7);
                    regulText = displayText.substring(8, 10);

                    if (!(AppUtils.productCode.equals("SCMEMAL10"))) {
                        // For every product code but SCMEMAL10, the text from offset 11 holds a
                        // label, a colon and a number.
                        displayText = displayText.substring(11);
                        // With no colon, indexOf returns -1 and substring throws, which clears
                        // displayValue in the catch.
                        timeLabel = displayText.substring(0, displayText.indexOf(":"));
                        displayText = displayText.substring(displayText.indexOf(":") + 1);
                        // Whatever follows the first colon must parse as an int, or the catch
                        // clears displayValue.
                        int observeVal = Integer.parseInt(displayText.substring(0).trim());

                        if (AppUtils.productCode.equals("SCMETEL10")) {
                            // The message depends on how the parsed number compares with the
                            // two-digit dateText field: equal picks rRepMonth[1], one less picks
                            // rRepMonth[2], and anything else leaves it empty. For example, field
                            // 14 with number 13 picks rRepMonth[2].
                            if (observeVal == Integer.parseInt(dateText.trim())) {
                                displayMessage = Almanac.lookupLabel(
                                        AppState.labelTable, "rRepMonth[1]");
                            } else if ((observeVal + 1) == Integer.parseInt(dateText
                                    .trim())) {
                                displayMessage = Almanac.lookupLabel(
                                        AppState.labelTable, "rRepMonth[2]");
                            } else {
                                displayMessage = "";
                            }
                        }
                    }

                }

            } catch (Exception e1) {
                // Any failure clears displayValue, so the partially parsed fields are not used
                // below.
                displayValue = false;
                e1.printStackTrace();
            }
        }

        String[] report = {"rDay", "rRegionalDate", "rSunRise", "rSunSet",
                "rDayduration", "rNightduration", "rKalidina", "rRahuKalam",
                "rGulikaKalam", "rYamakantakaKalam", "rAbhijith"};

        // Row 0 is always filled from the label WeekDay[n], where n is the weekday index after any
        // sunrise adjustment.
        reportLines[0] = Almanac.lookupLabel(AppState.labelTable,
                ("WeekDay[" + weekDayIndex) + "]");
        if (displayValue) {
            // Joins regulText, the message, the month label for dateText, kaliText and timeLabel
            // with single spaces, so an empty message leaves a double space.
            reportLines[1] = regulText + " " + displayMessage + " "
                    + Almanac.lookupLabel(AppState.labelTable,
                    ("rRegMonth[" + Integer.parseInt(dateText)) + "]") + " "
                    + kaliText + " " + timeLabel;

            if (AppUtils.getLanguage().equals("TEL")
                    || AppUtils.getLanguage().equals("TAM")) {
                reportLines[1] = AppUtils.convertText(reportLines[1], 14);
            }
        }
        sunrise = Planets[41];
        sunset = Planets[42];
        dayLength = sunset - sunrise;
        nightLength = 24 - dayLength;
        nightLength += 0.001;
        decimalHour = birthHour + birthMinute / 60.0 + birthSecond / 3600.0;
        dayOfYear = AlmanacLookup.dayOfWeek(birthYear, birthMonth, birthDay);
        starIndex = AlmanacLookup.julianDay(birthYear, birthMonth, birthDay);

        // Rows 2 to 10 are filled whether or not the regional date was found.
        reportLines[2] = String.valueOf(Almanac.formatAngle(sunrise, 1));
        reportLines[3] = String.valueOf(Almanac.formatAngle(sunset, 1));
        reportLines[4] = String.valueOf(Almanac.formatAngle(dayLength, 1));
        reportLines[5] = String.valueOf(Almanac.formatAngle(nightLength, 1));
        reportLines[6] = String.valueOf(starIndex);
        // Each interval helper returns a Polar used only as a pair: radius holds the start and
        // angle the end. Both are formatted as "start ... end" in rows 7 to 9.
        dayInfo = AlmanacLookup.mapForwardInterval(sunrise,
                sunset, dayOfYear);
        reportLines[7] = Almanac.formatAngle(dayInfo.radius, 1) + " ... "
                + Almanac.formatAngle(dayInfo.angle, 1);
        dayInfo = AlmanacLookup
                .mapReverseInterval(sunrise, sunset, dayOfYear);
        reportLines[8] = Almanac.formatAngle(dayInfo.radius, 1) + " ... "
                + Almanac.formatAngle(dayInfo.angle, 1);
        dayInfo = AlmanacLookup
                .mapShiftedInterval(sunrise, sunset, dayOfYear);
        reportLines[9] = Almanac.formatAngle(dayInfo.radius, 1) + " ... "
                + Almanac.formatAngle(dayInfo.angle, 1);
        // Abhijith: one fifteenth of the day, centred on midday
        {
            double rise = sunrise, ends = sunset;

            Polar abhijith = new Polar();
            // For example, sunrise 6.0 and sunset 18.0 give a midday of 12.0 and a part of 0.8, so
            // the interval runs from 11.6 to 12.4.
            double midday = (rise + ends) / 2.0;
            double part = (ends - rise) / 15.0;
            abhijith.radius = midday - part / 2.0;
            abhijith.angle = part / 2.0 + midday;
            dayInfo = abhijith;
        }
        reportLines[10] = Almanac.formatAngle(dayInfo.radius, 1) + " ... "
                + Almanac.formatAngle(dayInfo.angle, 1);

        // Every label except index 1 is looked up, trimmed, and converted only for TEL. The label
        // at index 1 is set only when displayValue holds and is never converted.
        for (int i = 0; i <= 10; i++) {
            if (i != 1) {
                reportLabels[i] = Almanac.lookupLabel(
                        AppState.labelTable, report[i]).trim();
                if (AppUtils.getLanguage().equals("TEL")) {
                    reportLabels[i] = AppUtils.convertText(reportLabels[i], 14);
                }
            } else if (displayValue) {
                reportLabels[i] = Almanac.lookupLabel(
                        AppState.labelTable, report[i]).trim();
            }
        }

    }

    /**
     * Copies of the shared birth parameters taken at construction. The month is 1-based, which is
     * why one is subtracted when setting the Calendar MONTH field.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    private int birthHour;
    private int birthMinute;
    private int birthSecond;

    private double sunrise;
    private double sunset;
    private double dayLength;
    private double nightLength;
    private double decimalHour; // Hour in decimal form...
    private int dayOfYear;
    /**
     * Index into the WeekDay[...] labels for row 0. When the day-start flag is "1", it may differ
     * from dayOfYear.
     */
    private int weekDayIndex;
    private int starIndex;
}
