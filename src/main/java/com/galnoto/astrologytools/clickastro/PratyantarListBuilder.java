/*
 * Formats the innermost period level into display rows, with no further level below it. Each
 * record at indices 1 to 9 with a nonzero planet yields one row of four labels, for planet,
 * subPlanet, lord and subLord, each followed by the language-dependent separator, then the start
 * and end dates.
 */
package com.galnoto.astrologytools.clickastro;

import app.util.Almanac;
import almanac.util.core.PlanetPosition;
import java.util.ArrayList;

final class PratyantarListBuilder
{
    public ArrayList rows;
    private Almanac formatter; 
    private String rowText;

    /**
     * pratyantarPeriods needs non-null entries at indices 1 to 9; index 0 is skipped and nothing
     * but the rows is kept.
     */
    public PratyantarListBuilder(PlanetPosition[] pratyantarPeriods) {
	rows = new ArrayList();
        formatter = new Almanac();
        String separator;
        if (AppUtils.getLanguage().equals("HIN")) { separator = AppState.pathSeparator; }
        else if (AppUtils.getLanguage().equals("MAR")) { separator = AppState.urlSeparator; }
        else { separator = AppState.openTagStart; }
	for(int i=1; i<=9; i++) {
            if(pratyantarPeriods[i].planet !=0) {
                this.rowText = Almanac.lookupLabel(AppState.labelTable, "SPlan["+ pratyantarPeriods[i].planet + "]") + separator;
                this.rowText += Almanac.lookupLabel(AppState.labelTable, "SPlan["+ pratyantarPeriods[i].subPlanet + "]") + separator;
                this.rowText += Almanac.lookupLabel(AppState.labelTable, "SPlan["+ pratyantarPeriods[i].lord + "]") + separator;
                this.rowText += Almanac.lookupLabel(AppState.labelTable, "SPlan["+ pratyantarPeriods[i].subLord + "]") + separator;
                // Dates go through padLeft with widths 2, 2 and 4; a leading space precedes the
                // start date, and ' --  ' joins it to the end date.
                this.rowText += " " + Almanac.padLeft(pratyantarPeriods[i].day+"", 2);
                this.rowText += "/" + Almanac.padLeft(pratyantarPeriods[i].month+"", 2);
                this.rowText += "/" + Almanac.padLeft(pratyantarPeriods[i].year+"", 4);
                this.rowText += " --  " + Almanac.padLeft(pratyantarPeriods[i].endDay+"", 2);
                this.rowText += "/" + Almanac.padLeft(pratyantarPeriods[i].endMonth+"", 2);
                this.rowText += "/" + Almanac.padLeft(pratyantarPeriods[i].endYear+"", 4);
		this.rows.add(this.rowText);
            }
    	}
    }
}
