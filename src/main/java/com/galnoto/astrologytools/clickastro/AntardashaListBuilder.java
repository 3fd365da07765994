/*
 * Formats one level of dasa sub-periods into text rows and builds the next, finer level for a
 * chosen row. The constructor keeps the records at indices 1 to 9 whose planet is nonzero, packs
 * them from index 1 into antardashaPeriods and appends one row per kept record to rows, so list
 * position n matches antardashaPeriods[n+1]. getPratyantarList copies that record into a
 * ChartRequest, has ZodiacPeriods.buildRuledPeriods compute its sub-periods with the stored
 * calendar, ayanamsa and year length, and hands the result to PratyantarListBuilder.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.ZodiacPeriods;
import app.util.Almanac;
import almanac.util.core.ChartRequest;
import almanac.util.core.PlanetPosition;
import java.util.ArrayList;
import java.util.Calendar;

final class AntardashaListBuilder
{
    private Calendar birthCalendar;
    private double ayanamsa, yearLength;
    private PlanetPosition[] antardashaPeriods;
    private ZodiacPeriods clock;
    private Almanac formatter;
    private String rowText;
    public ArrayList rows;

    /**
     * antarList needs non-null entries at indices 1 to 9; index 0 is never read.
     */
    public AntardashaListBuilder(PlanetPosition[] antarList, Calendar birthCalendar, double ayanamsa, double yearLength) {
        rows                  = new ArrayList();
        formatter             = new Almanac();
        clock                 = new ZodiacPeriods();
        this.birthCalendar    = birthCalendar;
        this.ayanamsa         = ayanamsa;
        this.yearLength       = yearLength;
        antardashaPeriods     = new PlanetPosition[10];
        String separator;
        // Language code HIN or MAR picks its own separator string from AppState; any other code
        // gets openTagStart.
        if (AppUtils.getLanguage().equals("HIN")) { separator = AppState.pathSeparator; }
        else if (AppUtils.getLanguage().equals("MAR")) { separator = AppState.urlSeparator; }
        else { separator = AppState.openTagStart; }
        // Bumped before each store, so packing starts at slot 1: if antarList[1].planet is 0 and
        // antarList[2]'s is not, antarList[2] goes to slot 1 and becomes row 0.
        int rowCount = 0;
	for(int i=1; i<=9; i++) {
	    if(antarList[i].planet!=0) {
                rowCount++;
                this.antardashaPeriods[rowCount] = antarList[i];
                this.rowText = Almanac.lookupLabel(AppState.labelTable, "SPlan["+ antarList[i].planet + "]") + separator;
		this.rowText += Almanac.lookupLabel(AppState.labelTable, "SPlan["+ antarList[i].subPlanet + "]") + separator;
                this.rowText += Almanac.lookupLabel(AppState.labelTable, "SPlan["+ antarList[i].lord + "]") + separator;
                // Day, month and year go through padLeft with widths 2, 2 and 4, and ' --  ' joins
                // the start date to the end date.
                this.rowText += Almanac.padLeft(antarList[i].day +"",2);
                this.rowText += "/" + Almanac.padLeft(antarList[i].month+"", 2);
                this.rowText += "/" + Almanac.padLeft(antarList[i].year+"", 4);
                this.rowText += " --  " + Almanac.padLeft(antarList[i].endDay+"", 2);
                this.rowText += "/" + Almanac.padLeft(antarList[i].endMonth +"",2);
                this.rowText += "/" + Almanac.padLeft(antarList[i].endYear +"",4);
		this.rows.add(this.rowText);
	    }
	}
    }

    public PratyantarListBuilder getPratyantarList(int antardashaIndex) {
        ChartRequest chartRequest =new ChartRequest();
	// antardashaIndex is a 0-based row position; the +1 maps it to the packed slot, so it must be
	// below rows.size().
	chartRequest.planet       = antardashaPeriods[antardashaIndex+1].planet;
        chartRequest.subPlanet    = antardashaPeriods[antardashaIndex+1].subPlanet;
	chartRequest.lord         = antardashaPeriods[antardashaIndex+1].lord;
	chartRequest.kind         = 3;
	chartRequest.day          = antardashaPeriods[antardashaIndex+1].day;
	chartRequest.month        = antardashaPeriods[antardashaIndex+1].month;
	chartRequest.year         = antardashaPeriods[antardashaIndex+1].year;
	chartRequest.startHour    = antardashaPeriods[antardashaIndex+1].startHour;
	chartRequest.startMinute  = antardashaPeriods[antardashaIndex+1].startMinute;
	PlanetPosition[] pratyantarPeriods = ZodiacPeriods.buildRuledPeriods(chartRequest, birthCalendar, ayanamsa, yearLength);
	return new PratyantarListBuilder(pratyantarPeriods);
    }
}
