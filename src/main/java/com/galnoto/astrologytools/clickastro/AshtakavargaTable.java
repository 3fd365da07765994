/*
 * Builds a 13-by-8 grid of ashtakavarga scores as strings, along with its row and column labels,
 * entirely in the constructor. Planet sign numbers from a ChartBuilder fill the shared DateInput.
 * LunarCalendar.buildPattern turns that input into one digit string per planet. Single digits of
 * those strings become the cells for twelve signs and seven planets, with totals in the last row
 * and column.
 */
package com.galnoto.astrologytools.clickastro;

import app.almanac.DateInput;
import app.almanac.LunarCalendar;
import astro.chart.ChartBuilder;
import app.util.Almanac;

public final class AshtakavargaTable
{
    public String[] planetLabels = new String[9];
    public String[] zodiacLabels = new String[13];
    /**
     * Rows 0-11 are signs and row 12 holds column totals; columns 0-6 are planets and column 7
     * holds row totals.
     */
    public String[][] ashtakavargaTable = new String[13][8];
    private Almanac strings = new Almanac();
    private int rowSum = 0;
    private int columnSum = 0;
    private String[] planetRows = new String[8];
    private LunarCalendar ashtakavargaCalc = new LunarCalendar();
    private DateInput ashtakavargaData = new DateInput();
    public String titAshtakavarga;
    private ChartBuilder planetCalc;
    private int grandTotal;

    public AshtakavargaTable()
    {
        com.galnoto.astrologytools.clickastro.SCMainActivity.appUtils.loadSettings();
        titAshtakavarga = Almanac.lookupLabel(AppState.labelTable, "rAshtakavarga");

        this.planetCalc = new ChartBuilder(AppUtils.longitudes);

        // Calc all planetary positions.
        for (int planetNumber = 1; planetNumber <= 11; planetNumber++)
        {
            // Each planet's sign number goes into counts[1..11], which buildPattern reads below,
            // so this loop must run before the pattern loop.
            ashtakavargaData.counts[planetNumber] = this.planetCalc.build(10).planet(planetNumber).position().sign.number;
        }
        // Calculate the Ashtakavarga scores for each planet.
        for (int row = 1; row < 8; row++)
        {
            ashtakavargaData.row = row;
            ashtakavargaData.column = 0;
            // The row index is set on the shared input before each call; planetRows[0] is never
            // filled.
            planetRows[row] = LunarCalendar.buildPattern(ashtakavargaData);
        }

        planetLabels[0] = "";

        for (int index = 0; index < 8; index++)
        {
            planetLabels[index+1] = Almanac.lookupLabel(AppState.labelTable, "SPlan["+ (index+1) +"]");
        }
        // Replaces the SPlan[8] label written by the last pass of the loop above.
        planetLabels[8] = Almanac.lookupLabel(AppState.labelTable, "rTotal");

        for (int index = 0; index < 12; index++)
        {
            // The 4th and 8th signs use their short labels.
            if (index != 3 && index != 7)
                zodiacLabels[index] = Almanac.lookupLabel(AppState.labelTable, "Zodiac[" + (index + 1) + "]");
            else
                zodiacLabels[index] = Almanac.lookupLabel(AppState.labelTable, "shZodiac[" + (index + 1) + "]");
        }
        zodiacLabels[12] = Almanac.lookupLabel(AppState.labelTable, "rTotal");

        for(int index = 0; index < 12; index++)
        {
            this.rowSum = 0;
            for (int planetIndex = 0; planetIndex < 7; planetIndex++)
            {
                // The character index in a pattern is the sign index, so each pattern needs at
                // least twelve characters, each a digit. For example, if a sign's digits across
                // the seven planets are 3,5,4,2,6,4,3, its row sum is 27.
                this.ashtakavargaTable[index][planetIndex] = this.planetRows[planetIndex+1].substring(index, index+1);
                this.rowSum += Integer.parseInt(this.ashtakavargaTable[index][planetIndex].toString().trim());
            }
            this.ashtakavargaTable[index][7] = Integer.toString(this.rowSum);
        }
        this.grandTotal = 0;
        for(int planetIndex = 0; planetIndex < 7; planetIndex++)
        {
            this.columnSum = 0;
            for (int planetIndex2 = 0; planetIndex2 < 12; planetIndex2++)
            {
                this.columnSum += Integer.parseInt(this.ashtakavargaTable[planetIndex2][planetIndex].toString().trim());
            }
            this.ashtakavargaTable[12][planetIndex] = Integer.toString(this.columnSum);
            this.grandTotal += this.columnSum;
        }
        this.ashtakavargaTable[12][7] = Integer.toString(this.grandTotal);
    }
}
