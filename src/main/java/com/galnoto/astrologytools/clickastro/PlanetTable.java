/*
 * Builds a twelve-row house table for display: the start, degree and end of each house, each
 * formatted as an angle, plus a title and phase headings. All work happens in the constructor.
 * After chart preparation it reads AppUtils.longitudes and takes index 10 as the reference degree.
 * It then builds house ranges in one of two ways, depending on AppUtils.chartMode. It places each
 * longitude at indexes 1 to 12 into a house with houseOf and copies those results into
 * houseOccupants. The twelve table rows are read from the house1 to house12 fields of the chosen
 * ChartData.
 */
package com.galnoto.astrologytools.clickastro;

public final class PlanetTable {
	/**
	 * Row r is house r + 1; column 0 holds the number, and columns 1 to 3 hold the start, degree
	 * and end text from formatAngle with 3 as its second argument.
	 */
	public String[][] signTable = new String[12][4];
	public String[] phaseLabels = new String[4];
	public int[] houseOccupants = new int[12];
	private app.util.ChartData planetPositions = new app.util.ChartData();
	private almanac.JMSClock.ZodiacPeriods clockState = new almanac.JMSClock.ZodiacPeriods();
	/**
	 * Has fourteen slots, but only indexes 1 to 12 are written by the houseOf loop.
	 */
	private int[] planetHouses = new int[14];
	public String tableTitle;
	private app.util.Almanac calcHelper = new app.util.Almanac();
	/**
	 * This 45-element array is replaced in the constructor by a reference to AppUtils.longitudes,
	 * so both names then refer to the same array.
	 */
	private double[] cuspDegrees = new double[45];
	private double ascendantDegree;

	public PlanetTable() {
		// Recalculates before reading AppUtils.longitudes, which the following lines depend on.
		SCMainActivity.appUtils.prepareChart();
		cuspDegrees = AppUtils.longitudes;
		// Index 10 is the reference degree for buildSignRanges and for every houseOf call below.
		ascendantDegree = cuspDegrees[10];
		tableTitle = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rBhavaTable");
		phaseLabels[0] = "";
		phaseLabels[1] = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rArambha");
		phaseLabels[2] = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rMadhya");
		phaseLabels[3] = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rAnthya");

		// Only the exact string "0" builds ranges from the reference degree alone; any other value
		// computes an offset from ayanamsa and birth date and builds cusps from AppUtils.offsets.
		// A null chartMode throws here.
		if (AppUtils.chartMode.equals("0")) {
			planetPositions = almanac.JMSClock.ZodiacPeriods
					.buildSignRanges(ascendantDegree);
		} else {
			app.util.ChartInput input = new app.util.ChartInput();

			// Here the mode string is passed unchanged, whereas BhavaBalaTable trims and parses it
			// before converting it back to text.
			input.ayanamsaMode = AppUtils.ayanamsaMode;
			input.ayanamsaRate = AppUtils.ayanamsaRate;
			input.ayanamsaYear = AppUtils.ayanamsaYear;
			input.day = AppUtils.birthParams.day;
			input.month = AppUtils.birthParams.month;
			input.year = AppUtils.birthParams.year;
			input.longitudes = AppUtils.longitudes;

			double offset = app.util.Almanac.computeOffset(input);

			planetPositions = almanac.JMSClock.ZodiacPeriods.buildHouseCusps(
					AppUtils.offsets, offset);
		}

		// Each longitude at indexes 1 to 12 is checked against the chosen ranges and the reference
		// degree; index 0 of cuspDegrees is not read.
		for (int i = 1; i <= 12; i++)
			planetHouses[i] = almanac.JMSClock.ZodiacPeriods.houseOf(
					planetPositions, cuspDegrees[i], ascendantDegree);

		// Copies indexes 1 through 11, so houseOccupants[0] keeps its default 0.
		for (int j = 1; j < 12; j++)
			houseOccupants[j] = planetHouses[j];

		// Each of the twelve blocks below repeats this pattern: the row number, then the start,
		// degree and end of the matching houseN field.
		signTable[0][0] = "1";
		signTable[0][1] = app.util.Almanac
				.formatAngle(planetPositions.house1.start, 3);
		signTable[0][2] = app.util.Almanac
				.formatAngle(planetPositions.house1.degree, 3);
		signTable[0][3] = app.util.Almanac
				.formatAngle(planetPositions.house1.end, 3);

		signTable[1][0] = "2";
		signTable[1][1] = app.util.Almanac
				.formatAngle(planetPositions.house2.start, 3);
		signTable[1][2] = app.util.Almanac
				.formatAngle(planetPositions.house2.degree, 3);
		signTable[1][3] = app.util.Almanac
				.formatAngle(planetPositions.house2.end, 3);

		signTable[2][0] = "3";
		signTable[2][1] = app.util.Almanac
				.formatAngle(planetPositions.house3.start, 3);
		signTable[2][2] = app.util.Almanac
				.formatAngle(planetPositions.house3.degree, 3);
		signTable[2][3] = app.util.Almanac
				.formatAngle(planetPositions.house3.end, 3);

		signTable[3][0] = "4";
		signTable[3][1] = app.util.Almanac
				.formatAngle(planetPositions.house4.start, 3);
		signTable[3][2] = app.util.Almanac
				.formatAngle(planetPositions.house4.degree, 3);
		signTable[3][3] = app.util.Almanac
				.formatAngle(planetPositions.house4.end, 3);

		signTable[4][0] = "5";
		signTable[4][1] = app.util.Almanac
				.formatAngle(planetPositions.house5.start, 3);
		signTable[4][2] = app.util.Almanac
				.formatAngle(planetPositions.house5.degree, 3);
		signTable[4][3] = app.util.Almanac
				.formatAngle(planetPositions.house5.end, 3);

		signTable[5][0] = "6";
		signTable[5][1] = app.util.Almanac
				.formatAngle(planetPositions.house6.start, 3);
		signTable[5][2] = app.util.Almanac
				.formatAngle(planetPositions.house6.degree, 3);
		signTable[5][3] = app.util.Almanac
				.formatAngle(planetPositions.house6.end, 3);

		signTable[6][0] = "7";
		signTable[6][1] = app.util.Almanac
				.formatAngle(planetPositions.house7.start, 3);
		signTable[6][2] = app.util.Almanac
				.formatAngle(planetPositions.house7.degree, 3);
		signTable[6][3] = app.util.Almanac
				.formatAngle(planetPositions.house7.end, 3);

		signTable[7][0] = "8";
		signTable[7][1] = app.util.Almanac
				.formatAngle(planetPositions.house8.start, 3);
		signTable[7][2] = app.util.Almanac
				.formatAngle(planetPositions.house8.degree, 3);
		signTable[7][3] = app.util.Almanac
				.formatAngle(planetPositions.house8.end, 3);

		signTable[8][0] = "9";
		signTable[8][1] = app.util.Almanac
				.formatAngle(planetPositions.house9.start, 3);
		signTable[8][2] = app.util.Almanac
				.formatAngle(planetPositions.house9.degree, 3);
		signTable[8][3] = app.util.Almanac
				.formatAngle(planetPositions.house9.end, 3);

		signTable[9][0] = "10";
		signTable[9][1] = app.util.Almanac
				.formatAngle(planetPositions.house10.start, 3);
		signTable[9][2] = app.util.Almanac
				.formatAngle(planetPositions.house10.degree, 3);
		signTable[9][3] = app.util.Almanac
				.formatAngle(planetPositions.house10.end, 3);

		signTable[10][0] = "11";
		signTable[10][1] = app.util.Almanac
				.formatAngle(planetPositions.house11.start, 3);
		signTable[10][2] = app.util.Almanac
				.formatAngle(planetPositions.house11.degree, 3);
		signTable[10][3] = app.util.Almanac
				.formatAngle(planetPositions.house11.end, 3);

		signTable[11][0] = "12";
		signTable[11][1] = app.util.Almanac
				.formatAngle(planetPositions.house12.start, 3);
		signTable[11][2] = app.util.Almanac
				.formatAngle(planetPositions.house12.degree, 3);
		signTable[11][3] = app.util.Almanac
				.formatAngle(planetPositions.house12.end, 3);
	}
}
