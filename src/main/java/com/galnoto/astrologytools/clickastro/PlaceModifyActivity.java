/*
 * Shows a form for adding a user place, or for editing one when the launching intent carries
 * Edit=1, and stores places as comma-separated lines in a private UserPlace directory with one
 * .dat file per uppercased first letter. In edit mode onCreate fills the time zone, longitude and
 * latitude fields by splitting the strings already in AppState.timeZone, AppState.longitude and
 * AppState.latitude, so the caller must set those and AppState.placeName before starting it.
 * SavePlaceData checks the form, removes the old line when editing, appends the new line and
 * returns the saved name to the caller. deletePlace and removePlace rewrite a letter's file
 * without the named place.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

import app.util.Almanac;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class PlaceModifyActivity extends AvActivity{
	/**
	 * Set once in onCreate from the Edit extra; it enables the Delete button and decides whether
	 * the fields are prefilled and whether saving first removes the old line.
	 */
	private boolean editMode = false;
	
	private EditText placeInput;
	private EditText countryInput;
	private EditText stateInput;
	private EditText timeZoneHourInput;
	private EditText timeZoneMinuteInput;
	private EditText timeZoneDirInput;
	private EditText longitudeHourInput;
	private EditText longitudeMinuteInput;
	private EditText longitudeDirInput;
	private EditText latitudeHourInput;
	private EditText latitudeMinuteInput;
	private EditText latitudeDirInput;
	private Button saveButton;
	private Button deleteButton;	
	
	private Almanac lineReader = new Almanac();
	
	Activity activity = null;
			
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_modify);
		
		activity = this;
		
		Intent i = getIntent();
		
		// Any value other than 1, including a missing extra (default 0), means add mode.
		if(i.getIntExtra("Edit", 0) == 1) {
			editMode = true;
		}else {
			editMode = false;
		}
				
		placeInput = (EditText)findViewById(R.id.edtPlaceModiPlace);
		timeZoneHourInput = (EditText)findViewById(R.id.edtPlaceModiTimeZoneHour);
		timeZoneMinuteInput = (EditText)findViewById(R.id.edtPlaceModiTimeZoneMinute);
		timeZoneDirInput = (EditText)findViewById(R.id.edtPlaceModiTimeZoneDir);
		longitudeHourInput = (EditText)findViewById(R.id.edtPlaceModiLongitudeHour);
		longitudeMinuteInput = (EditText)findViewById(R.id.edtPlaceModiLongitudeMinute);
		longitudeDirInput = (EditText)findViewById(R.id.edtPlaceModiLongitudeDir);
		latitudeHourInput = (EditText)findViewById(R.id.edtPlaceModiLatitudeHour);
		latitudeMinuteInput = (EditText)findViewById(R.id.edtPlaceModiLatitudeMinute);
		latitudeDirInput = (EditText)findViewById(R.id.edtPlaceModiLatitudeDir);
		countryInput = (EditText)findViewById(R.id.edtPlaceModiCountry);
		stateInput = (EditText)findViewById(R.id.edtPlaceModiState);	
		saveButton = (Button)findViewById(R.id.btnPlaceEditSave);
		deleteButton = (Button)findViewById(R.id.btnDeletePlace);
		
		// Keeps the soft keyboard hidden when the form opens, even though it is full of text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
		if(!editMode)
		{
			deleteButton.setEnabled(false);
		}
		else
			deleteButton.setEnabled(true);
			
		// Clears the coordinate fields before any prefill; country and state are neither cleared
		// nor filled here, so an edited place starts with them empty.
		placeInput.setText("");
		timeZoneHourInput.setText("");
		timeZoneMinuteInput.setText("");
		timeZoneDirInput.setText("");
		longitudeHourInput.setText("");
		longitudeMinuteInput.setText("");
		longitudeDirInput.setText("");
		latitudeHourInput.setText("");
		latitudeMinuteInput.setText("");
		latitudeDirInput.setText("");
		
		if (editMode) {
			// The equals("") test compares contents, so an empty value is skipped and never
			// reaches the substring calls below.
			if ((AppState.timeZone != null) && (!AppState.timeZone.equals(""))) {
				// Splits at the first dot and takes the last character as the direction: "5.30E"
				// gives hour "5", minute "30" and direction "E".
				String tz = AppState.timeZone;
				timeZoneHourInput.setText(tz.substring(0, tz.indexOf(".")));
				String temp0 = tz.substring(tz.indexOf(".") + 1);
				timeZoneMinuteInput.setText(temp0.substring(0, temp0.length()-1));
				timeZoneDirInput.setText(temp0.substring(temp0.length()-1));
            }
			if ((AppState.longitude != null) && (!AppState.longitude.equals(""))) {
				String lon = AppState.longitude;
				longitudeHourInput.setText(lon.substring(0, lon.indexOf(".")));
				String temp1 = lon.substring(lon.indexOf(".") + 1);
				longitudeMinuteInput.setText(temp1.substring(0, temp1.length()-1));
				longitudeDirInput.setText(temp1.substring(temp1.length()-1));
			}
	        if ((AppState.latitude != null) && (!AppState.latitude.equals(""))) {
	        	String lat = AppState.latitude;
	        	latitudeHourInput.setText(lat.substring(0, lat.indexOf(".")));
	        	String temp2 = lat.substring(lat.indexOf(".") + 1);
	        	latitudeMinuteInput.setText(temp2.substring(0, temp2.length()-1));
	        	latitudeDirInput.setText(temp2.substring(temp2.length()-1));
	        }
        }
			
        // Set in both modes; in add mode this is the search text that PlaceSearchActivity.addPlace
        // put in AppState.placeName.
        placeInput.setText(AppState.placeName == null ? "" : AppState.placeName);
        
        AppUtils.trackScreen("/PlaceModify", this);
	}	
	
	/**
	 * Checks run in a fixed order and only the first failure is reported, each through its own
	 * dialog; nothing is written unless all pass. The numeric checks use Integer.parseInt and test
	 * upper bounds only: time zone hour below 24, minutes below 60, longitude degrees below 180,
	 * latitude degrees below 90.
	 */
	public void SavePlaceData(View v)
	{
		boolean valid = true;
		String loc = placeInput.getText().toString().trim();
		String dat = loc + "," + countryInput.getText().toString() + "," + stateInput.getText().toString();		
		
		Log.i("scme", "SavePlaceData 1");
		{
			// A field that is blank after trimming counts as missing; country and state are
			// optional and are not checked at all.
			if (placeInput.getText().toString().trim().equals("") || 
				timeZoneHourInput.getText().toString().trim().equals("") ||
				timeZoneMinuteInput.getText().toString().trim().equals("") ||
				timeZoneDirInput.getText().toString().trim().equals("") ||						
				longitudeHourInput.getText().toString().trim().equals("") ||
				longitudeMinuteInput.getText().toString().trim().equals("") ||					
				longitudeDirInput.getText().toString().trim().equals("") ||
				latitudeHourInput.getText().toString().trim().equals("") ||
				latitudeMinuteInput.getText().toString().trim().equals("") ||
				latitudeDirInput.getText().toString().trim().equals("")	)
			{
				showMessage("Please enter all values");
				valid = false;
			}
			else if (Integer.parseInt(timeZoneHourInput.getText().toString().trim()) >= 24)
			{	
					showMessage("Hour should be less than 24");	
					valid = false;
			}
			else if (Integer.parseInt(timeZoneMinuteInput.getText().toString().trim()) >= 60)
			{	
					showMessage("Minute should be less than 60");	
					valid = false;
			}
			else if (Integer.parseInt(longitudeHourInput.getText().toString().trim()) >= 180)
			{	
					showMessage("Longitude degree should be less than 180");	
					valid = false;
			}
			else if (Integer.parseInt(longitudeMinuteInput.getText().toString().trim()) >= 60)
			{	
					showMessage("Longitude Minute should be less than 60");	
					valid = false;
			}
			else if (Integer.parseInt(latitudeHourInput.getText().toString().trim()) >= 90)
			{	
					showMessage("Latitude degree should be less than 90.");	
					valid = false;
			}
			else if (Integer.parseInt(latitudeMinuteInput.getText().toString().trim()) >= 60)
			{	
					showMessage("Latitude Minute should be less than 60.");	
					valid = false;
			}
			else if (!(latitudeDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals("N") ||
				latitudeDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals("S")))
			{
				showMessage("Latitude direction should be either N or S.");	
				valid = false;
			}
			else if (!(longitudeDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals("E") ||
				longitudeDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals("W")))
			{
				showMessage("Longitude direction should be either E or W.");	
				valid = false;
			}
			else if (!(timeZoneDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals("E") ||
				timeZoneDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals("W")))
			{
				showMessage("Time zone direction should be either E or W.");	
				valid = false;
			}
			else if (!timeZoneDirInput.getText().toString().trim().toUpperCase(Locale.getDefault()).equals(longitudeDirInput.getText().toString().trim().toUpperCase(Locale.getDefault())))
			{
				showMessage("Time zone direction and Longitude direction not matching.");	
				valid = false;
			}
			
			
			// A form that passes every check is added to the user's file of its first letter as
			// "Name,TZ,LON,LAT,Country,State,", each field followed by a comma as the search reads
			// them; an edited place first loses its old line. The search gets the name back.
			if (valid)
			{
				Log.i("scme", "SavePlaceData 2");
				
				AppUtils.onPlaceSave();
				
				// For place "Salem", time zone 5/30/E, longitude 78/10/e, latitude 11/39/N and
				// country "India", the line starts "Salem,5.30E,78.10E,11.39N,India," and ends
				// with the state and a comma before the newline.
				String line = loc + "," + angle(timeZoneHourInput, timeZoneMinuteInput, timeZoneDirInput) + ","
						+ angle(longitudeHourInput, longitudeMinuteInput, longitudeDirInput) + ","
						+ angle(latitudeHourInput, latitudeMinuteInput, latitudeDirInput) + ","
						+ countryInput.getText().toString().trim() + "," + stateInput.getText().toString().trim() + ",\n";
				try {
					// Removal uses the old name from AppState.placeName, which may start with a
					// different letter than the new name and so live in another file; an
					// IOException there, such as that file being missing, stops the save with the
					// error dialog.
					if (editMode)
						removePlace(this, AppState.placeName);
					// The true flag opens for append, so earlier lines in the letter's file are
					// kept, and the file is created if it is absent.
					FileOutputStream stream = new FileOutputStream(new File(getDir("UserPlace", Context.MODE_PRIVATE),
							loc.substring(0, 1).toUpperCase(Locale.getDefault()) + ".dat"), true);
					stream.write(line.getBytes());
					stream.close();
				} catch (IOException e) {
					showMessage("The place could not be saved.");
					return;
				}
				// The saved name goes back under PLACE_MODIFY_RETURN, which
				// PlaceSearchActivity.onActivityResult takes as its new search text.
				setResult(RESULT_OK, new Intent().putExtra("com.galnoto.astrologytools.clickastro.PLACE_MODIFY_RETURN", loc));
				finish();
			}
		}
	}
	
	/**
	 * Checks only that a name is entered, not that it exists. AppUtils.onPlaceDelete runs before
	 * the user answers; Yes is handled by ConfirmClickListener, while No has no listener and just
	 * closes the dialog.
	 */
	public void BClickDeletePlace(View v)
	{
		EditText e = (EditText)findViewById(R.id.edtPlaceModiPlace);
		String tPlace = e.getText().toString().trim();
		if (tPlace.equals(""))
		{
			showMessage("Please enter place name!");	
		}
		else
		{
			AppUtils.onPlaceDelete();			
			new AlertDialog.Builder(this).setMessage("Delete Place?")
			.setPositiveButton("Yes", new ConfirmClickListener(this)).setNegativeButton("No", null).show();
		}
	}
		
	/** Degrees (or hours), minutes and direction as the place files hold them: "5.30E". */
	private static String angle(EditText degrees, EditText minutes, EditText direction)
	{
		// Degrees go through Integer.parseInt, so leading zeros drop ("05" becomes "5"); minutes
		// go through Almanac.padLeft with width 2; the direction is uppercased.
		return Integer.parseInt(degrees.getText().toString().trim()) + "."
				+ Almanac.padLeft(minutes.getText().toString().trim(), 2)
				+ direction.getText().toString().trim().toUpperCase(Locale.getDefault());
	}

	private void showMessage(String message)
	{
		// The dialog's show() does not wait for the user, so callers carry on, or return, straight
		// after calling this.
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", new NoOpClickListener(this)).show();
	}
			
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_scmain, menu);
		return true;
	}
	
	@Override	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items not handled below go to the superclass, so its menu handling still applies.
		boolean processed = true;

		switch (item.getItemId()) {
		case R.id.menu_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.menu_home:
			Intent intent = new Intent(this, SCMainActivity.class);
			// CLEAR_TOP brings back the main screen if it is already in the task and closes the
			// activities above it, this one included, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.menu_data:
			startActivity(new Intent(this, PersonalDataActivity.class));
			break;
		case R.id.menu_astrotime:
			startActivity(new Intent(this, AstroTimeActivity.class));
			break;				
		default:
			processed = super.onOptionsItemSelected(item);
			break;
		}

		return processed;
	}

	/**
	 * Removes the entered place from the user's places.
	 */
	static void deletePlace(PlaceModifyActivity activity)
	{
		// Takes the name from the field rather than from AppState, so in edit mode a changed name
		// removes whatever place now carries that name. Any exception, a missing letter file
		// included, returns without a dialog; on success the dialog's button goes to
		// FinishClickListener.
		String place = ((EditText)activity.findViewById(R.id.edtPlaceModiPlace)).getText().toString().trim();
		try {
			removePlace(activity, place);
		} catch (Exception e) {
			e.getMessage();
			return;
		}
		new AlertDialog.Builder(activity).setMessage("Place Deleted").setPositiveButton("0K", new FinishClickListener(activity)).show();
	}

	/**
	 * Rewrites the user place file for the place's first letter, keeping every line whose name,
	 * compared without case, differs from the given name.
	 */
	static void removePlace(PlaceModifyActivity activity, String place) throws IOException
	{
		// The place must be non-empty: its first character picks the file, named the same way
		// SavePlaceData names it. A missing file makes FileInputStream throw FileNotFoundException
		// to the caller.
		String fileName = place.substring(0, 1).toUpperCase(Locale.getDefault()) + ".dat";
		File aDir = activity.getDir("UserPlace", Context.MODE_PRIVATE);
		File placeFile = new File(aDir, fileName);
		InputStreamReader reader = new InputStreamReader(new FileInputStream(placeFile));
		// Kept lines collect in memory and are written back in one go once reading ends, so the
		// reader is closed before the same file is reopened for output.
		String remaining = "";
		// Stored names are trimmed before comparing and the given name is not, so "Salem" matches
		// a stored "salem", but " Salem" passed in with a leading space does not.
		while (true) {
			String nextLine = Almanac.readLine(reader);
			if (nextLine == null) {
				break;
			}
			// keep every line except the one of the deleted place
			if (!nextLine.substring(0, nextLine.indexOf(",")).trim().toUpperCase(Locale.getDefault())
					.equals(place.toUpperCase(Locale.getDefault()))) {
				// readLine drops the line break, so it is put back.
				remaining = remaining + nextLine + "\n";
			}
		}
		try {
			reader.close();
		} catch (IOException e) {
			;
		}
		// The false flag truncates, so the file ends up holding only the kept lines; if every line
		// matched, the file stays as an empty file rather than being removed.
		FileOutputStream stream = new FileOutputStream(placeFile, false);
		stream.write(remaining.getBytes());
		stream.close();
	}
}
