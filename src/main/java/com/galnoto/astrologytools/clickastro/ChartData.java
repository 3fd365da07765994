/*
 * Resolves label strings from AppState.labelTable and fills three Corrections tables from the
 * shared AppUtils.longitudes array, all inside the constructor. Both static sources must be filled
 * before an instance is created, because nothing is recomputed afterwards.
 */
package com.galnoto.astrologytools.clickastro;

import app.util.Almanac;
import app.util.Corrections;
import almanac.JMSClock.TableBuilder;

/**
 * Looks up the chart labels and builds three tables from AppUtils.longitudes, all in mode 4.
 */
public final class ChartData
{
    private Almanac lookup;
    /**
     * Passed unchanged to each buildTable call, so all three tables use the same mode.
     */
    private int mode;
    public String lagna;
    public String chandra;
    public String sukra;
    public String planet;
    public String position;
    public String papam;
    public String planet2;
    public String planet5;
    public String planet7;
    public String planet8;
    public String total;
    public Corrections primaryChart;
    public Corrections secondaryChart;
    public Corrections tertiaryChart;
    /**
     * Table selector passed to buildTable; after construction it holds 4, the last index used.
     */
    private int chartIndex;


    public ChartData()
    {
        lookup = new Almanac();
        mode=4;

        TableBuilder builder = new TableBuilder();
        // The field assignments below pick these keys by index, so reordering the array changes
        // which caption each field gets; total, for example, takes labels[6], "rTotal".
        String[] labels = {"rLagnal", "rChandral", "rSukral", "rPlanet", "rPosition", "rPapam", "rTotal", "Planet[2]", "Planet[5]", "Planet[7]", "Planet[8]"};

        // This is the same array object as AppUtils.longitudes, so each buildTable call reads the
        // current shared values.
        double[] tempArray = AppUtils.longitudes;
        lagna   = Almanac.lookupLabel(AppState.labelTable, labels[0]);
        chandra = Almanac.lookupLabel(AppState.labelTable, labels[1]);
        sukra   = Almanac.lookupLabel(AppState.labelTable, labels[2]);
        planet  = Almanac.lookupLabel(AppState.labelTable, labels[3]);
        position= Almanac.lookupLabel(AppState.labelTable, labels[4]);
        papam   = Almanac.lookupLabel(AppState.labelTable, labels[5]);
        planet2 = Almanac.lookupLabel(AppState.labelTable, labels[7]);
        planet5 = Almanac.lookupLabel(AppState.labelTable, labels[8]);
        planet7 = Almanac.lookupLabel(AppState.labelTable, labels[9]);
        planet8 = Almanac.lookupLabel(AppState.labelTable, labels[10]);
        total   = Almanac.lookupLabel(AppState.labelTable, labels[6]);
        // These empty instances are replaced by the buildTable results below, so each field ends
        // up holding whatever buildTable returns.
        primaryChart = new Corrections();
        secondaryChart = new Corrections();
        tertiaryChart = new Corrections();
        // The three tables use the same longitudes and mode and differ only in the index: 10 for
        // primary, 1 for secondary and 4 for tertiary.
        chartIndex=10;
         primaryChart = builder.buildTable(tempArray,chartIndex, mode);

        chartIndex=1;
         secondaryChart = builder.buildTable(tempArray,chartIndex, mode);

        chartIndex=4;
        tertiaryChart = builder.buildTable(tempArray,chartIndex, mode);

    }
}
