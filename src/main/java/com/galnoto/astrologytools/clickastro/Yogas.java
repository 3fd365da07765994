package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import av.Yoga.Record;
import av.Yoga.TavYoga;
import app.util.Almanac;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Computes the yogas of the prepared chart and reads their logic and description texts from
 * bundled RC files.
 */
public class Yogas {

	av.Yoga.EntryBuffer result;
	public ArrayList yogaNames = null;
	TavYoga engine;

	/**
	 * Calculates the yogas of the current chart and collects their names
	 */
	public final void loadYogas() {
		SCMainActivity.appUtils.prepareChart();
		yogaNames = new ArrayList();

		app.astro.ChartState tempChart = new app.astro.ChartState();
		// The ayanamsa mode must hold a whole number, otherwise parseInt throws NumberFormatException and
		// no yogas load.
		tempChart.ayanamsaMode = Integer.parseInt(AppUtils.ayanamsaMode.trim());
		tempChart.day = AppUtils.birthParams.day;
		tempChart.month = AppUtils.birthParams.month;
		tempChart.year = AppUtils.birthParams.year;
		// The birth time in hours, e.g. 10:30:36 gives 10 + 0.5 + 0.01 = 10.51.
		tempChart.hour = AppUtils.birthParams.hour + AppUtils.birthParams.minute/60.00 + AppUtils.birthParams.second/3600.00;
		tempChart.longitudeDirection = AppUtils.birthParams.longitudeDirection;
		// The place's longitude from degrees and minutes only, e.g. 76°15' gives 76.25.
		tempChart.longitude = AppUtils.birthParams.longitudeDegrees + AppUtils.birthParams.longitudeMinutes/60.00;
		tempChart.positions = AppUtils.longitudes;
		tempChart.offsets = AppUtils.offsets;
		tempChart.ayanamsaYear = AppUtils.ayanamsaYear;
		tempChart.ayanamsaRate = AppUtils.ayanamsaRate;
		tempChart.chartMode = AppUtils.chartMode;

		app.astro.DignityChart chart = new app.astro.DignityChart(tempChart);
		engine = new TavYoga(AppUtils.longitudes, AppUtils.language, chart);

		result = new av.Yoga.EntryBuffer();
		// The entries are one-based: indices 1 to size are used and index 0 is skipped.
		result = engine.collectYogas();

		for (int i=1; i<=result.size; i++) {
			yogaNames.add(result.entries[i].label);
		}
	}

	/**
	 * Builds the logic lines and the description of the given yoga
	 * 
	 * @param currentYoga the calculated yoga
	 * @param langSuffix suffix of the language specific resource files
	 * @return the yoga with its texts filled in
	 */
	public final Record buildYogaDetails(Record currentYoga, String langSuffix) {

		Record yoga = new Record();
		String sLogic = "YOGALOGIC" + langSuffix + ".RC"; // this is the name of the file containing the logic
		String sDescs = "YOGADESC" + langSuffix + ".RC"; // this is the name of the file containing descriptions
		String sGrhDes = "YOGAGRAHDESC" + langSuffix + ".RC"; // this is the name of the file containing planet descriptions

		String logicDetails = "";

		yoga.label = currentYoga.label;
		yoga.flagged = currentYoga.flagged;

		if ( currentYoga.flagged ) {

			yoga.count = currentYoga.count;

			// grab the details of yoga logic
			for (int i=1; i<=currentYoga.count; i++) {

				logicDetails = "";
				try {
					logicDetails = readRcEntry(sLogic, currentYoga.lines[i]);
				} catch (IOException e) {
					Log.i("scme", "Error: " + e.getMessage().toString());
				}

				// fill the "dashN" placeholders of the logic details
				for (int j=1; j<=10; j++) {
					// Grid cells holding a single space have no value; only the others replace a
					// "dashN" marker.
					if (! currentYoga.grid[i][j].equals(" ")) {

						String needle = "dash" + j;
						String replacement = currentYoga.grid[i][j];

						//here, we know the index of the string to remove
						int where = logicDetails.indexOf(needle);
						int whereFrom = where+needle.length();

						if (where >= 0) {
							logicDetails = logicDetails.substring(0, where)+replacement+logicDetails.substring(whereFrom);
						}
					}
				}

				yoga.lines[i] = logicDetails;
			}

			// Notes beginning with "AVPOINTER" are looked up in the planet description file; all
			// others use the general description file.
			if (currentYoga.note.indexOf("AVPOINTER") == 0) {

				try {
					yoga.note = readRcEntry(sGrhDes, currentYoga.note);
				} catch (IOException e) {
					Log.i("scme", "Error: " + e.getMessage().toString());
				}

			} else {

				try {
					yoga.note = readRcEntry(sDescs, currentYoga.note);
				} catch (IOException e) {
					Log.i("scme", "Error: " + e.getMessage().toString());
				}
			}
		}
		return yoga;
	}

	/**
	 * Reads the value stored for the given key in a bundled RC file
	 * 
	 * @param yogaFile name of the RC file
	 * @param key key of the entry
	 * @return the value after the first comma, or an empty string if the key is not found
	 * @throws UnsupportedEncodingException
	 */
	private String readRcEntry(String yogaFile, String key) throws UnsupportedEncodingException {

		String value = "";
		String file = "/av/RC/" + yogaFile;
		// The file is loaded from the class path under /av/RC/ and read with the app's text
		// encoding.
		InputStreamReader inputReader = new InputStreamReader(getClass().getResourceAsStream(file), AppState.textEncoding);

		String text = null;
		while ( (text = Almanac.readLine(inputReader)) != null ) {

			// Any line containing "//" anywhere is skipped, not only lines starting with it.
			if (text.indexOf("//") >= 0) {
				continue; // comment - ignore
			}

			// A line with no comma makes indexOf return -1 and substring throw.
			String yogaName = text.substring(0, text.indexOf(","));
			// Keys match case-insensitively, with spaces around the file's key trimmed.
			boolean found = (key.toUpperCase().equals(yogaName.trim().toUpperCase()));
			if (found) {
				value = text.substring(text.indexOf(",")+1, text.length());
				break;
			}
		}

		return value;
	}
}
