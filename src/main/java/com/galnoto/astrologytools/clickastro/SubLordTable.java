/*
 * Builds an 11-row, 5-column table of star and sub-lord labels from a ChartBuilder made with
 * AppUtils.longitudes. Row 0 reads builder index 10, rows 1 to 9 read indices 1 to 9, and row 10
 * reads index 11. Each row takes a planet index and two sub-lord indices from build(10), finds a
 * star with mansionFromDegree and that star's lord with dasaLordOfStar. Every cell is a label
 * lookup.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.ZodiacPeriods;
import astro.chart.ChartBuilder;
import app.util.Almanac;

public final class SubLordTable {
	public String[] headers=new String[5];
    private ZodiacPeriods clock;
    private ChartBuilder nakshatraCalc;
	private Almanac resources;
	public String [][] table;
	
	public SubLordTable ( )
	{
		
		table=new String[11][5];
		
		resources=new Almanac();
		clock = new ZodiacPeriods();
		nakshatraCalc =new ChartBuilder(AppUtils.longitudes);
					
		headers[0]=Almanac.lookupLabel(AppState.labelTable, "rPlanet");
		headers[1]=Almanac.lookupLabel(AppState.labelTable, "rStar");
		headers[2]=Almanac.lookupLabel(AppState.labelTable, "rStarLord");
		// Header 3 joins rSubLord1 and rSubLord2, and header 4 puts rSubLord1 in front of that;
		// the labels are joined with no separator.
		headers[3]=Almanac.lookupLabel(AppState.labelTable, "rSubLord1")+Almanac.lookupLabel(AppState.labelTable, "rSubLord2");
		headers[4]=Almanac.lookupLabel(AppState.labelTable, "rSubLord1")+
				   Almanac.lookupLabel(AppState.labelTable, "rSubLord1")+
				   Almanac.lookupLabel(AppState.labelTable, "rSubLord2");
		
		
		// build(10) is called anew for each value read, five times per row.
		int subLord_Asc =nakshatraCalc.build(10).planet(10).planet;
		// Row 0 takes its star straight from longitudes[10].
		int nak_Asc     =ZodiacPeriods.mansionFromDegree(AppUtils.longitudes[10]);
		int lord_Asc    =ZodiacPeriods.dasaLordOfStar(nak_Asc);
		int subSubLord_Asc1 =nakshatraCalc.build(10).planet(10).subLord(1);
		int subSubLord_Asc2 =nakshatraCalc.build(10).planet(10).subLord(2);
		
		
		table[0][0]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subLord_Asc+"]");
		table[0][1]=""+Almanac.lookupLabel(AppState.labelTable, "Star["+nak_Asc+"]");
		table[0][2]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+lord_Asc+"]");
		table[0][3]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subSubLord_Asc1+"]");
		table[0][4]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subSubLord_Asc2+"]");

		
		for (int i=1;i<=9;i++)
		{
			int subLord =nakshatraCalc.build(10).planet(i).planet;
			// Here the star uses the longitude at the index the builder returned, not
			// longitudes[i], so that index must lie within longitudes.
			int nak     =ZodiacPeriods.mansionFromDegree(AppUtils.longitudes[subLord]);
			int lord    =ZodiacPeriods.dasaLordOfStar(nak);
			int subSubLord1 =nakshatraCalc.build(10).planet(i).subLord(1);
			int subSubLord2 =nakshatraCalc.build(10).planet(i).subLord(2);

			table[i][0]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subLord+"]");
			table[i][1]=""+Almanac.lookupLabel(AppState.labelTable, "Star["+nak+"]");
			table[i][2]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+lord+"]");
			table[i][3]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subSubLord1+"]");
			table[i][4]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subSubLord2+"]");
			
		}

		// Row 10 mirrors row 0, using builder index 11 and longitudes[11].
		int subLord_MC =nakshatraCalc.build(10).planet(11).planet;
		int nak_MC     =ZodiacPeriods.mansionFromDegree(AppUtils.longitudes[11]);
		int lord_MC    =ZodiacPeriods.dasaLordOfStar(nak_MC);
		int subSubLord_MC1 =nakshatraCalc.build(10).planet(11).subLord(1);
		int subSubLord_MC2 =nakshatraCalc.build(10).planet(11).subLord(2);
		
		
		table[10][0]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subLord_MC+"]");
		table[10][1]=""+Almanac.lookupLabel(AppState.labelTable, "Star["+nak_MC+"]");
		table[10][2]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+lord_MC+"]");
		table[10][3]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subSubLord_MC1+"]");
		table[10][4]=""+Almanac.lookupLabel(AppState.labelTable, "SPlan["+subSubLord_MC2+"]");
		
	}
	
}
