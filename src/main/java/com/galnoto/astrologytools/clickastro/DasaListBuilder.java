/*
 * Builds the top level of the dasa list from the birth data in AppUtils and hands out the bhukti
 * level for a chosen row. The constructor turns the stored birth date and time into a Calendar,
 * chooses the year length, asks ZodiacPeriods.buildPeriods for the periods, keeps records 1 to 9
 * with a nonzero planet packed from slot 1 in selectedPeriods, and writes one row per kept record.
 * getBhuktiList sends the chosen record as a kind-1 ChartRequest to buildRuledPeriods and passes
 * the same calendar, ayanamsa and year length down to BhuktiListBuilder.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.ZodiacPeriods;
import app.util.Almanac;
import almanac.util.core.ChartRequest;
import almanac.util.core.PlanetPosition;
import java.util.ArrayList;
import java.util.Calendar;

public final class DasaListBuilder {
    private Calendar birthCalendar;
    private double ayanamsa, yearLength;
    private PlanetPosition[] dasaPeriods, selectedPeriods;
    private ZodiacPeriods clock;
    private Almanac formatter;
    private int rowCount;
    private String rowText;
    public ArrayList rows;

    public DasaListBuilder() {
        rows = new ArrayList();
        formatter = new Almanac();
        rowCount = 0;
        ayanamsa              = AppUtils.longitudes[1];
        birthCalendar         = Calendar.getInstance();
        birthCalendar.set(Calendar.YEAR, AppUtils.birthParams.year);
        // birthParams.month is taken as 1-based while Calendar.MONTH is 0-based, so a month of 3
        // is set as 2.
        birthCalendar.set(Calendar.MONTH, AppUtils.birthParams.month - 1);
        birthCalendar.set(Calendar.DATE, AppUtils.birthParams.day);
        birthCalendar.set(Calendar.HOUR_OF_DAY, AppUtils.birthParams.hour);
        birthCalendar.set(Calendar.MINUTE, AppUtils.birthParams.minute);
        birthCalendar.set(Calendar.SECOND, 0);
        // A yearType of 0 selects a 365.25-day year; any other value selects 360 days.
        if (Integer.valueOf(AppUtils.yearType) == 0) { yearLength = 365.25; }
	else { yearLength = 360.0; }
        dasaPeriods           = new PlanetPosition[10];
        selectedPeriods       = new PlanetPosition[10];
        clock                 = new ZodiacPeriods();
        // The returned array replaces the one allocated above and must hold non-null entries at
        // indices 1 to 9.
        dasaPeriods = ZodiacPeriods.buildPeriods(birthCalendar, ayanamsa, yearLength);
        String separator;
        if (AppUtils.getLanguage().equals("HIN")) { separator = AppState.pathSeparator; }
        else if (AppUtils.getLanguage().equals("MAR")) { separator = AppState.urlSeparator; }
        else { separator = AppState.openTagStart; }
        for(int i=1; i<=9; i++) {
            if(dasaPeriods[i].planet!=0) {
                // Pre-increment keeps selectedPeriods 1-based: row n of rows is
                // selectedPeriods[n+1].
                this.rowCount++; 
                selectedPeriods[rowCount] = dasaPeriods[i];
                this.rowText = Almanac.lookupLabel(AppState.labelTable, "SPlan["+ dasaPeriods[i].planet + "]");
                // Row layout is the planet label, the separator set off by spaces, the start date,
                // ' : ' and the end date.
                this.rowText += " " + separator + " " + "  " + Almanac.padLeft(dasaPeriods[i].day+"", 2);
                this.rowText += "/" + Almanac.padLeft(dasaPeriods[i].month+"", 2);
                this.rowText += "/" + Almanac.padLeft(dasaPeriods[i].year+"", 4);
                this.rowText += " : " + "  " + Almanac.padLeft(dasaPeriods[i].endDay+"", 2);
                this.rowText += "/" + Almanac.padLeft(dasaPeriods[i].endMonth+"", 2);
                this.rowText += "/" + Almanac.padLeft(dasaPeriods[i].endYear+"", 2);
                this.rows.add(this.rowText);
            }
        }
    }

    public BhuktiListBuilder getBhuktiList(int dasaIndex) {
        ChartRequest chartRequest = new ChartRequest();
        // dasaIndex is a 0-based row position; only planet and the start fields are sent, with no
        // sub-planet or lord.
        chartRequest.planet       = selectedPeriods[dasaIndex+1].planet;
        chartRequest.kind         = 1;
        chartRequest.day          = selectedPeriods[dasaIndex+1].day;
        chartRequest.month        = selectedPeriods[dasaIndex+1].month;
        chartRequest.year         = selectedPeriods[dasaIndex+1].year;
        chartRequest.startHour    = selectedPeriods[dasaIndex+1].startHour;
        chartRequest.startMinute  = selectedPeriods[dasaIndex+1].startMinute;
	PlanetPosition[] bhuktiPeriods = ZodiacPeriods.buildRuledPeriods(chartRequest, birthCalendar, ayanamsa, yearLength);
	return new BhuktiListBuilder(bhuktiPeriods, birthCalendar, ayanamsa, yearLength);
    }
}
