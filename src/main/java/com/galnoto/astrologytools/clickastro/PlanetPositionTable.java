/*
 * Builds a five-column text table of planet positions from the shared AppUtils.longitudes array:
 * name, sign, degree within the sign, star/pada and a retrograde mark. The constructor does all
 * the work, and every header and cell label comes from AppState.labelTable. Rows follow the order
 * array, and there are 10 or 11 of them depending on the extra-planet option.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.ZodiacPeriods;
import app.util.Almanac;

public final class PlanetPositionTable {

	public String[] headers=new String[5];
	private String planetName;
	private String zodiacName;
	private String degree;
	private String starPada;
	private String retroMark;
	private double[] longitudes=new double[15*3];
	private double[] rasiDegrees = new double[15*3];
	private int signIndex;
	private int nakshatraIndex;
	private int pada;
	private ZodiacPeriods clock;
	/**
	 * Row k shows the longitudes index order[k]. Only the first count entries are used, so the
	 * eleventh entry, 11, appears only when the extra-planet option is on.
	 */
	private int[] order = new int[] 
	{
	    10, 2, 1, 5, 3, 6, 4, 7, 8, 9, 11
	};

	private Almanac resources;
	public String [][] table;
	
	private int count;
	public PlanetPositionTable()
	{
		
		clock = new ZodiacPeriods();
		
		longitudes=AppUtils.longitudes;
		resources=new Almanac();
		headers[0]=Almanac.lookupLabel(AppState.labelTable, "rPlanet");
		headers[1]=Almanac.lookupLabel(AppState.labelTable, "rRasi");
		headers[2]=Almanac.lookupLabel(AppState.labelTable, "rLongitude");
		headers[3]=Almanac.lookupLabel(AppState.labelTable, "rStar")+"/"+Almanac.lookupLabel(AppState.labelTable, "rPada");
		headers[4]=Almanac.lookupLabel(AppState.labelTable, "rRetro");
		
		// After trimming, the option must equal "Yes" exactly; any other text, including "yes",
		// gives 10 rows.
		if (AppUtils.extraPlanetOption.trim().equals("Yes"))
			count=11;
		else
			count=10;
		
		table=new String[count][5];
		
		int rCtr=0;
		
		// Index 0 is skipped, so i runs from 1 to count and order[i - 1] covers order[0..count-1],
		// while rCtr fills table rows 0 to count-1.
		for (int i=0;i<=count;i++)
		{
			if (i == 0)
				continue;
			
			signIndex = ZodiacPeriods.signFromDegree(longitudes[order[i - 1]]);
            // This is the degree inside the sign; for example, 145.5 % 30 gives 25.5.
            rasiDegrees[order[i - 1]] = longitudes[order[i - 1]] % 30d;
            nakshatraIndex = ZodiacPeriods.mansionFromDegree(longitudes[order[i - 1]]);
            pada = ZodiacPeriods.padaAt(longitudes[order[i - 1]]);
            planetName = Almanac.lookupLabel(AppState.labelTable, "SPlan["+order[i - 1]+"]");
            
            // Only signs 4 and 8 take their name from the shZodiac keys; all other signs use
            // Zodiac keys.
            if (signIndex == 4 || signIndex ==8)
            {
            	zodiacName = Almanac.lookupLabel(AppState.labelTable, "shZodiac["+signIndex+"]");
            }
            else
            {
            	zodiacName = Almanac.lookupLabel(AppState.labelTable, "Zodiac["+signIndex+"]");
            }
            
            degree = Almanac.formatAngle(rasiDegrees[order[i - 1]], 1);
            starPada = Almanac.lookupLabel(AppState.labelTable, "Star["+nakshatraIndex+"]")+"/"+String.valueOf(pada);
            // a negative value 14 slots further on marks the planet as retrograde
            if (longitudes[order[i - 1] + 14] < 0d)
            {
            	// The padded star marks a retrograde planet; the single space keeps the cell
            	// non-empty.
            	retroMark= "  *  ";
            }
            else
            {
            	retroMark=" ";
            }
            
            table[rCtr][0]=planetName;
            table[rCtr][1]=zodiacName;
            table[rCtr][2]=degree;
            table[rCtr][3]=starPada;
            table[rCtr][4]=retroMark;
				
            rCtr++;
				
		}
	}	
}
