/*
 * Builds a seven-row, five-column table of shadbala figures for planets 1 to 7. It calls
 * prepareChart, copies birth data, ayanamsa settings and longitudes from AppUtils into a
 * ChartState, and passes that to DignityChart. It then reads the total, the rupas, the rank and
 * the minimum from DignityChart's value arrays.
 */
package com.galnoto.astrologytools.clickastro;

import app.astro.ChartState;
import app.astro.DignityChart;
import app.util.Almanac;
import app.util.MathUtil;

public final class ShadBalaTable
{
	public String title;
	public String[] headers=new String[5];
	public  String [][] table=new String [7][5] ;
	
	private Almanac resources;
	
	public ShadBalaTable ( )
	{
		resources=new Almanac();
		// This call comes before every read of AppUtils below.
		SCMainActivity.appUtils.prepareChart();
		title=Almanac.lookupLabel(AppState.labelTable, "rShadBalaTable");
		
		ChartState cs=new ChartState();
		
		// Throws NumberFormatException if the ayanamsa mode is empty or not an integer.
		cs.ayanamsaMode=Integer.parseInt(AppUtils.ayanamsaMode.trim());
		cs.day=AppUtils.birthParams.day;
		cs.month =AppUtils.birthParams.month;
		cs.year=AppUtils.birthParams.year;
		// The birth time in hours: 10:30:36 gives 10 + 0.5 + 0.01 = 10.51.
		cs.hour=AppUtils.birthParams.hour +  AppUtils.birthParams.minute/60.0 +  AppUtils.birthParams.second/3600.0;
		
		cs.longitudeDirection=AppUtils.birthParams.longitudeDirection;
		// The place's longitude takes only degrees and minutes; no seconds are added.
		cs.longitude=AppUtils.birthParams.longitudeDegrees +  AppUtils.birthParams.longitudeMinutes/60.0;
		
		// The array reference itself is assigned, so ChartState shares the AppUtils array.
		cs.positions=AppUtils.longitudes;
		cs.ayanamsaYear=AppUtils.ayanamsaYear;
		 cs.ayanamsaRate=AppUtils.ayanamsaRate;
		 cs.offsets=AppUtils.offsets;
		 cs.chartMode=AppUtils.chartMode;
		  
		 DignityChart dg =new DignityChart(cs);
		 
		headers[0]=Almanac.lookupLabel(AppState.labelTable, "rPlanet");
		headers[1]=Almanac.lookupLabel(AppState.labelTable, "rTotalShadbala");
		headers[2]=Almanac.lookupLabel(AppState.labelTable, "rTotalShadbalaRupas");
		headers[3]=Almanac.lookupLabel(AppState.labelTable, "rRelativeRank");
		headers[4]=Almanac.lookupLabel(AppState.labelTable, "rMinRequirement");
		// Row r reads value index r + 1, so index 0 of each value array is never shown and row 0
		// is SPlan[1].
		for (int r=0;r<7;r++)
			{
				table[r][0]=Almanac.lookupLabel(AppState.labelTable, "SPlan["+(r+1)+"]");
				// Rounded values print in Java's double format, for example 345.67, or 5.0 for a
				// whole number.
				table[r][1]=new String(""+MathUtil.roundTo(dg.totalShadbala.values[r+1],2));
				table[r][2]=new String(""+MathUtil.roundTo(dg.shadbalaRupas.values[r+1],2));
				// The cast to int drops any fraction, so the rank column shows whole numbers only.
				table[r][3]=new String(""+(int)MathUtil.roundTo(dg.relativeRank.values[r+1],2));
				table[r][4]=new String(""+MathUtil.roundTo(dg.minimumRupas.values[r+1],2));
			}
	}
}
