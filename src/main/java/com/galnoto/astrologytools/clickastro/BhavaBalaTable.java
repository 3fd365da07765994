/*
 * Builds a twelve-row table of house figures for display, with a title and column headings looked
 * up from the label table. The constructor copies the current birth and ayanamsa settings from
 * AppUtils into a ChartState and builds a DignityChart from it. It also computes an offset from
 * the same settings. It passes both to a HoroscopeChart, whose totalValues, meanValues and
 * rankOrder fill the rows. All of this runs in the constructor, so each new instance reflects the
 * static AppUtils state at the time it is created.
 */
package com.galnoto.astrologytools.clickastro;

public final class BhavaBalaTable {
	/**
	 * Headings for the four displayed columns; index 0 is blank and sits over the house-number
	 * column.
	 */
	public String[] titles = new String[4];
	/**
	 * Row i describes house i + 1; column 0 is the house number, columns 1 and 2 are rounded to
	 * two decimals, and column 3 is the rank as a whole number.
	 */
	public String[][] values = new String[12][5];
	private app.util.Almanac helper = new app.util.Almanac();
	public String title;
	private app.astro.DignityChart chartData;
	private app.chart.HoroscopeChart chartEngine;

	public BhavaBalaTable() {
		// Runs before any AppUtils value is copied below, so the state is read after chart
		// preparation.
		SCMainActivity.appUtils.prepareChart();
		title = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rBhavaBalaTable");
		titles[0] = "";
		titles[1] = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rBhavaBala");
		titles[2] = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rBhavabalaRupas");
		titles[3] = app.util.Almanac.lookupLabel(AppState.labelTable,
				"rRelativeRank");

		app.astro.ChartState state = new app.astro.ChartState();
		
		// ayanamsaMode must hold an integer string; otherwise parseInt throws and the table is
		// not built.
		state.ayanamsaMode = Integer.parseInt(AppUtils.ayanamsaMode.trim());
		state.day = AppUtils.birthParams.day;
		state.month = AppUtils.birthParams.month;
		state.year = AppUtils.birthParams.year;
		// The birth time in hours: hour plus minute/60 plus second/3600, so 10:30:36 gives 10.51.
		state.hour = AppUtils.birthParams.hour + AppUtils.birthParams.minute / 60.000000000000000D
				+ AppUtils.birthParams.second / 3600.000000000000000D;
		state.longitudeDirection = AppUtils.birthParams.longitudeDirection;
		// The place's longitude from degrees and minutes only, so 76° 15' gives 76.25.
		state.longitude = AppUtils.birthParams.longitudeDegrees + AppUtils.birthParams.longitudeMinutes / 60.000000000000000D;
		state.positions = AppUtils.longitudes;
		state.ayanamsaYear = AppUtils.ayanamsaYear;
		state.ayanamsaRate = AppUtils.ayanamsaRate;
		state.offsets = AppUtils.offsets;

		state.chartMode = AppUtils.chartMode;

		chartData = new app.astro.DignityChart(state);
		
		app.util.ChartInput input = new app.util.ChartInput();

		// ChartInput takes the mode as text, so the parsed int is turned back into a string; for
		// example, " 3 " becomes 3 and then "3".
		input.ayanamsaMode = state.ayanamsaMode + "";
		input.ayanamsaYear = state.ayanamsaYear;
		input.ayanamsaRate = state.ayanamsaRate;
		input.day = state.day;
		input.month = state.month;
		input.year = state.year;
		input.longitudes = state.positions;

		new app.util.Almanac();
		
		// This offset is passed to HoroscopeChart together with the DignityChart built above.
		double offset = app.util.Almanac.computeOffset(input);

		chartEngine = new app.chart.HoroscopeChart(AppUtils.longitudes, chartData, AppUtils.chartMode,
				AppUtils.offsets, offset);

		// getValue is called with 1-based house numbers, so loop index i reads house i + 1.
		for (int i = 0; i <= 11; i++) {
			this.values[i][0] = (i + 1) + "";
			this.values[i][1] = new String(
					"" + app.util.MathUtil.roundTo(this.chartEngine.totalValues.getValue((i + 1)), 2));
			this.values[i][2] = new String("" + app.util.MathUtil.roundTo(
					this.chartEngine.meanValues.getValue((i + 1)), 2));
			// The int cast after rounding drops any fraction, so a rank of 3.0 is shown as "3",
			// not "3.0".
			this.values[i][3] = new String("" + (int) app.util.MathUtil.roundTo((this.chartEngine.rankOrder.getValue(i + 1)), 2));
		}
	}
}
