/*
 * Builds a table of planet status flags from the shared longitudes. statusLabels holds row
 * captions, planetLabels holds column captions, and statusFlags holds "1" or "0" for each status
 * and planet. All the work happens in the constructor, which queries the chart from
 * builder.build(10) for planets 1 to 7.
 */
package com.galnoto.astrologytools.clickastro;

import app.util.Almanac;
import astro.chart.ChartBuilder;

public final class PlanetStatusTable {

    private Almanac  lookup;

    public String[]  statusLabels = new String[8];

    /**
     * Index 0 is the caption for the planet column, and indices 1 to 7 hold SPlan[1] to SPlan[7],
     * so planetLabels[i] labels the column statusFlags[...][i-1].
     */
    public String[]  planetLabels = new String[8];
    // first index: status (same order as statusLabels), second index: planet
     public String[][]  statusFlags = new String[8][7];

    public String[][]  secondaryFlags = new String[4][2];


    public PlanetStatusTable()
    {
        lookup = new Almanac();

        // Built from the shared AppUtils.longitudes, so those must be set before construction.
        ChartBuilder builder = new ChartBuilder(AppUtils.longitudes);


        /* Translate labels  */
        statusLabels[0] = Almanac.lookupLabel(AppState.labelTable, "rLCombust");

        statusLabels[1] = Almanac.lookupLabel(AppState.labelTable, "rExalt");

        statusLabels[2] = Almanac.lookupLabel(AppState.labelTable, "rLPExalt");

        statusLabels[3] = Almanac.lookupLabel(AppState.labelTable, "rDebil");

        statusLabels[4] = Almanac.lookupLabel(AppState.labelTable, "rLPDebil");

        statusLabels[5] = Almanac.lookupLabel(AppState.labelTable, "rRetro");

        statusLabels[6] = Almanac.lookupLabel(AppState.labelTable, "rLMoola");

        statusLabels[7] = Almanac.lookupLabel(AppState.labelTable, "rOwner");
        planetLabels[0] = Almanac.lookupLabel(AppState.labelTable, "rPlanet");

        // Starts at 1 so these keys line up with the planet numbers passed to planet() below.
        for (int i = 1; i < 8; i++) {
            planetLabels[i] = Almanac.lookupLabel(AppState.labelTable, "SPlan[" + i + "]");
        }
        // planet is a 0-based column, while the chart is queried with planet + 1; for planet 0 the
        // flags describe chart planet 1 and go into column 0.
        for (int planet = 0; planet < 7; planet++)
        {
            // build(10) is called again for every flag, each time with the same builder and index.
            if (builder.build(10).planet(planet + 1).isCombust())
            {
                statusFlags[0][planet] = new String("1");
            }
            else
            {
                statusFlags[0][planet] = new String("0");
            }
            // Rows 1 and 2 split exaltation: a planet for which both isExalted and isLpExalted are
            // true gets 1 only in row 2, and a planet that is only isExalted gets 1 only in row 1.
            if ((builder.build(10).planet(planet + 1).isExalted()) && (builder.build(10).planet(planet + 1).isLpExalted() == false))
            {
                statusFlags[1][planet] = new String("1");
            }
            else
            {
                statusFlags[1][planet] = new String("0");
            }
            if (builder.build(10).planet(planet + 1).isLpExalted())
            {
                statusFlags[2][planet] = new String("1");
            }
            else
            {
                statusFlags[2][planet] = new String("0");
            }
            // Debilitation is split the same way, and the isLpDebilitated case in row 4 takes
            // precedence over row 3.
            if ((builder.build(10).planet(planet + 1).isDebilitated()) && (builder.build(10).planet(planet + 1).isLpDebilitated() == false))
            {
                statusFlags[3][planet] = new String("1");
            }
            else
            {
                statusFlags[3][planet] =  new String("0");
            }
            if (builder.build(10).planet(planet + 1).isLpDebilitated())
            {
                statusFlags[4][planet] = new String("1");
            }
            else
            {
                statusFlags[4][planet] = new String("0");
            }
            // Rows 5 to 7 are independent flags, so a planet can carry several 1s at once.
            if (builder.build(10).planet(planet + 1).isRetrograde())
            {
                statusFlags[5][planet] = new String("1");
            }
            else
            {
                statusFlags[5][planet] = new String("0");
            }
            if (builder.build(10).planet(planet + 1).isMoolatrikona())
            {
                statusFlags[6][planet] = new String("1");
            }
            else
            {
                statusFlags[6][planet] = new String("0");
            }
            if (builder.build(10).planet(planet + 1).isInOwnSign())
            {
                statusFlags[7][planet] = new String("1");
            }
            else
            {
                statusFlags[7][planet] = new String("0");
            }
        }

    }
}
