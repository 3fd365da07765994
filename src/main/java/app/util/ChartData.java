/*
 * Holds a chart's twelve houses as twelve public Sector fields, filled one by one after the empty
 * constructor or all at once through the twelve-argument one, which stores each given reference in
 * the house of the same number.
 */
package app.util;

import av.chart.util.Sector;

/**
 * The twelve houses of a chart, house1 being the rising one.
 */
public final class ChartData {
    public Sector house1, house2, house3, house4, house5, house6, house7, house8, house9, house10, house11, house12;

    /**
     * Leaves every house null until the caller sets it.
     */
    public ChartData() {
    }

    public ChartData(Sector house1, Sector house2, Sector house3, Sector house4, Sector house5, Sector house6,
            Sector house7, Sector house8, Sector house9, Sector house10, Sector house11, Sector house12) {
        this.house1 = house1;
        this.house2 = house2;
        this.house3 = house3;
        this.house4 = house4;
        this.house5 = house5;
        this.house6 = house6;
        this.house7 = house7;
        this.house8 = house8;
        this.house9 = house9;
        this.house10 = house10;
        this.house11 = house11;
        this.house12 = house12;
    }
}
