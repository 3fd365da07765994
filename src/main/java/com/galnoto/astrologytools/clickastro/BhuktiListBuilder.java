/*
 * Formats the bhukti periods of one dasa into text rows and builds the antardasha level for a
 * chosen row. The constructor keeps records 1 to 9 with a nonzero planet, stores them packed from
 * slot 1 in antardashaPeriods and adds a row of planet label, sub-planet label and start and end
 * dates. getAntardashaList turns the record for a row into a kind-2 ChartRequest, computes its
 * sub-periods through ZodiacPeriods.buildRuledPeriods and wraps them in an AntardashaListBuilder
 * that reuses this builder's calendar, ayanamsa and year length.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.ZodiacPeriods;
import app.util.Almanac;
import almanac.util.core.ChartRequest;
import almanac.util.core.PlanetPosition;
import java.util.ArrayList;
import java.util.Calendar;

final class BhuktiListBuilder {
    private Calendar birthCalendar;
    private double ayanamsa, yearLength;
    /**
     * bhuktiPeriods keeps the array as passed in; antardashaPeriods holds only the kept records,
     * packed from index 1.
     */
    private PlanetPosition[] bhuktiPeriods, antardashaPeriods;
    private ZodiacPeriods clock;
    private Almanac formatter;
    private int rowCount;
    private String rowText;
    public  ArrayList rows;

    public BhuktiListBuilder(PlanetPosition[] bhuktas, Calendar birthCalendar, double ayanamsa, double yearLength) {
        rows                  = new ArrayList();
        formatter             = new Almanac();
        clock                 = new ZodiacPeriods();
        this.birthCalendar    = birthCalendar;
        this.ayanamsa         = ayanamsa;
        this.yearLength       = yearLength;
        bhuktiPeriods         = bhuktas;
        antardashaPeriods     = new PlanetPosition[10];
        String separator;
        if (AppUtils.getLanguage().equals("HIN")) { separator = AppState.pathSeparator; }
        else if (AppUtils.getLanguage().equals("MAR")) { separator = AppState.urlSeparator; }
        else { separator = AppState.openTagStart; }
        for(int i=1; i<=9; i++) {
            if(bhuktas[i].planet!=0) {
                // rowCount starts at 0 and is incremented before use, so row n of rows maps to
                // antardashaPeriods[n+1].
                this.rowCount++;
                antardashaPeriods[this.rowCount] = bhuktas[i];
                this.rowText = Almanac.lookupLabel(AppState.labelTable, "SPlan["+ bhuktas[i].planet + "]");
                this.rowText += separator + Almanac.lookupLabel(AppState.labelTable, "SPlan["+ bhuktas[i].subPlanet + "]");
                this.rowText += separator + Almanac.padLeft(bhuktas[i].day+"", 2);
                this.rowText += "/" + Almanac.padLeft(bhuktas[i].month+"", 2);
                this.rowText += "/" + Almanac.padLeft(bhuktas[i].year+"", 4);
                this.rowText += " --  " + Almanac.padLeft(bhuktas[i].endDay+"", 2);
                this.rowText += "/" + Almanac.padLeft(bhuktas[i].endMonth+"", 2);
                this.rowText += "/" + Almanac.padLeft(bhuktas[i].endYear+"", 4);
                this.rows.add(this.rowText);
            }
        }
    }

    public AntardashaListBuilder getAntardashaList(int bhuktiIndex) {
        ChartRequest chartRequest = new ChartRequest();
        // bhuktiIndex is the 0-based row position; the +1 selects the matching packed slot.
        chartRequest.planet = antardashaPeriods[bhuktiIndex+1].planet;
        chartRequest.subPlanet = antardashaPeriods[bhuktiIndex+1].subPlanet;
        chartRequest.kind = 2;
        chartRequest.day  = antardashaPeriods[bhuktiIndex+1].day;
        chartRequest.month = antardashaPeriods[bhuktiIndex+1].month;
        chartRequest.year  = antardashaPeriods[bhuktiIndex+1].year;
        chartRequest.startHour = antardashaPeriods[bhuktiIndex+1].startHour;
        chartRequest.startMinute = antardashaPeriods[bhuktiIndex+1].startMinute;
	// This local shadows the field of the same name, which keeps the packed bhukti records
	// unchanged.
	PlanetPosition[] antardashaPeriods = ZodiacPeriods.buildRuledPeriods(chartRequest, birthCalendar, ayanamsa, yearLength);
	return new AntardashaListBuilder(antardashaPeriods, birthCalendar, ayanamsa, yearLength);
    }
}
