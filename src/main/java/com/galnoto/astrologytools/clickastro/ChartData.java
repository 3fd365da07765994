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
    private int chartIndex;


    public ChartData()
    {
        lookup = new Almanac();
        mode=4;

        TableBuilder builder = new TableBuilder();
        // The order matters: labels[6] is total, and the Planet entries start at index 7.
        String[] labels = {"rLagnal", "rChandral", "rSukral", "rPlanet", "rPosition", "rPapam", "rTotal", "Planet[2]", "Planet[5]", "Planet[7]", "Planet[8]"};

        double[] tempArray = AppUtils.longitudes;
        lagna   = Almanac.lookupCity(AppState.chartDataTable, labels[0]);
        chandra = Almanac.lookupCity(AppState.chartDataTable, labels[1]);
        sukra   = Almanac.lookupCity(AppState.chartDataTable, labels[2]);
        planet  = Almanac.lookupCity(AppState.chartDataTable, labels[3]);
        position= Almanac.lookupCity(AppState.chartDataTable, labels[4]);
        papam   = Almanac.lookupCity(AppState.chartDataTable, labels[5]);
        planet2 = Almanac.lookupCity(AppState.chartDataTable, labels[7]);
        planet5 = Almanac.lookupCity(AppState.chartDataTable, labels[8]);
        planet7 = Almanac.lookupCity(AppState.chartDataTable, labels[9]);
        planet8 = Almanac.lookupCity(AppState.chartDataTable, labels[10]);
        total   = Almanac.lookupCity(AppState.chartDataTable, labels[6]);
        // These empty Corrections objects are replaced at once by buildTable below.
        primaryChart = new Corrections();
        secondaryChart = new Corrections();
        tertiaryChart = new Corrections();
        // Chart indexes 10, 1 and 4 give the primary, secondary and tertiary tables.
        chartIndex=10;
         primaryChart = builder.buildTable(tempArray,chartIndex, mode);

        chartIndex=1;
         secondaryChart = builder.buildTable(tempArray,chartIndex, mode);

        chartIndex=4;
        tertiaryChart = builder.buildTable(tempArray,chartIndex, mode);

    }
}
