/*
 * All work happens in the constructor: it localizes the seven names, asks Longitudes for seven
 * angles derived from AppUtils.longitudes, and turns each into a degree-within-sign string tagged
 * with a sign label. Labels come from AppState.labelTable, so it and AppUtils.longitudes must be
 * filled before construction. For the TEL language both names and positions pass through
 * AppUtils.convertText.
 */
package com.galnoto.astrologytools.clickastro;

import almanac.JMSClock.Longitudes;
import almanac.JMSClock.ZodiacPeriods;
import app.util.Almanac;

/**
 * Builds seven labels from AppUtils.longitudes, each holding the degree within its sign plus the
 * sign name. The labels are in the same order as sphudamNames.
 */
public final class SphudamChart {
    private int[] houseIndexes;
    private ZodiacPeriods clock;
    private Almanac calculator;
    
    public String[] positions;
    public final String[] sphudamNames;
    
    
    private double firstLongitude;
    private double secondLongitude;
    private double thirdLongitude;
    private double fourthLongitude;
    private double fifthLongitude;
    private double sixthLongitude;
    private double seventhLongitude;
    private String zodiacName;
    private Longitudes planetData;
    
    
    public SphudamChart() {
    	
    	positions = new String[7];
    	// Label-table keys, replaced below in place by their looked-up text; the array reference
    	// is final but its elements are not.
    	sphudamNames = new String[]{"rTrisphudam","rChathursphudam","rPanchasphudam","rPranasphudam","rDehasphudam","rMrithyusphudam","rSukshmatrisphudam"};
    	houseIndexes = new int[12];
    	
        clock = new ZodiacPeriods();
        calculator = new Almanac();
        for (int i = 0; i <= 6; i++) {
            this.sphudamNames[i] = Almanac.lookupLabel(AppState.labelTable, this.sphudamNames[i]).trim();
            if (AppUtils.getLanguage().equals("TEL")) {
            	this.sphudamNames[i] = AppUtils.convertText(sphudamNames[i], 14);
            }
        }
        for (int i2 = 1; i2 < 12; i2++) {
            this.houseIndexes[i2] = ZodiacPeriods.signFromDegree(AppUtils.longitudes[i2]);
        }
        this.planetData = new Longitudes(AppUtils.longitudes);
        this.firstLongitude = this.planetData.adjustedFirst();
        this.secondLongitude = this.planetData.adjustedSecond();
        this.thirdLongitude = this.planetData.adjustedThird();
        this.fourthLongitude = this.planetData.fiveFoldAngle();
        this.fifthLongitude = this.planetData.eightFoldAngle();
        this.sixthLongitude = this.planetData.sevenFoldAngle();
        this.seventhLongitude = this.planetData.combinedAngle();
        // % 30 keeps the degree inside its 30-degree sign; 275.5 gives 5.5, formatted by
        // Almanac.formatAngle with argument 4.
        this.positions[0] = "  " + Almanac.formatAngle(this.firstLongitude % 30.0d, 4);
        this.positions[1] = "  " + Almanac.formatAngle(this.secondLongitude % 30.0d,  4);
        this.positions[2] = "  " + Almanac.formatAngle(this.thirdLongitude % 30.0d, 4);
        this.positions[3] = "  " + Almanac.formatAngle(this.fourthLongitude % 30.0d, 4);
        this.positions[4] = "  " + Almanac.formatAngle(this.fifthLongitude % 30.0d, 4);
        this.positions[5] = "  " + Almanac.formatAngle(this.sixthLongitude % 30.0d, 4);
        this.positions[6] = "  " + Almanac.formatAngle(this.seventhLongitude % 30.0d,  4);
        // Sign numbers come from the truncated quotient plus one, giving 1 to 12 for angles in [0,
        // 360); 275.5 / 30 = 9.18, so sign 10.
        int[] iArr = new int[]{(int) (this.firstLongitude / 30.0d) + 1, (int) (this.secondLongitude / 30.0d) + 1, (int) (this.thirdLongitude / 30.0d) + 1, (int) (this.fourthLongitude / 30.0d) + 1, (int) (this.fifthLongitude / 30.0d) + 1, (int) (this.sixthLongitude / 30.0d) + 1, (int) (this.seventhLongitude / 30.0d) + 1};
        for (int i3 = 0; i3 <= 6; i3++) {
            // Signs 4 and 8 use shZodiac label keys; every other sign uses Zodiac[n].
            if (iArr[i3] != 4 && iArr[i3] != 8) {
                this.zodiacName = Almanac.lookupLabel(AppState.labelTable, "Zodiac[" + iArr[i3] + "]").trim();
            } else {
                this.zodiacName = Almanac.lookupLabel(AppState.labelTable, "shZodiac[" + iArr[i3] + "]").trim();
            }
            this.positions[i3] = this.positions[i3] + " (" + this.zodiacName + ")";
        }
        // Conversion runs on the assembled text, sign label included, with a different argument
        // than the one used for the names.
        for (int i4 = 0; i4 <= 6; i4++) {
            if (AppUtils.getLanguage().equals("TEL")) {
                this.positions[i4] = AppUtils.convertText(this.positions[i4], 18);
            }
        }
    }
}
