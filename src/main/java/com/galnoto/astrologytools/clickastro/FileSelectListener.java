/*
 * Loads the tapped person file from the app's private PERSON_DATA directory, passes its last line
 * to AppUtils.loadPersonDetails, and closes the file-open activity with RESULT_OK.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.Almanac;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Locale;

final class FileSelectListener implements View.OnClickListener {
	
	final FileListAdapter adapter;
	
	FileSelectListener(FileListAdapter parent) {
		adapter = parent;
	}

	@Override
	public void onClick(View v) {
		File dir;
		String planethora = "";

		String selectedCountry = v.getTag().toString().trim();
		// RESULT_CANCELED is set first, so tapping the placeholder row closes the screen with that
		// result.
		adapter.activity.setResult(Activity.RESULT_CANCELED);
		// Matches the placeholder row's text without regard to case.
		if (selectedCountry.toUpperCase(Locale.getDefault()).equals(
				"NO FILES FOUND"))
			adapter.activity.finish();
		else {
			try {
				dir = adapter.activity.getDir("PERSON_DATA", Context.MODE_PRIVATE);
				File file = new File(dir, selectedCountry);
				InputStreamReader inputStreamReader = new InputStreamReader(
						new FileInputStream(file));
				String line;
				// Only the last line is kept, so a file with lines a then b yields b. An empty or
				// missing file leaves the empty string, and that is still passed on.
				while ((line = Almanac.readLine(inputStreamReader)) != null) {
					planethora = line;
				}
			} catch (FileNotFoundException e) {
			}
			AppState.selectedCountry = selectedCountry;
			AppUtils.loadPersonDetails(planethora);
			// The birth form shows the loaded person when it has been opened in this run.
			if (SCMainActivity.dataView != null)
				SCMainActivity.dataView.refresh();
			adapter.activity.setResult(Activity.RESULT_OK);
			adapter.activity.finish();

		}
	}
}
