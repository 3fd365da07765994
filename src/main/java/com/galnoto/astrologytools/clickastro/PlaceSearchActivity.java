/*
 * Lists places whose names start with the search text from the PLACENAME extra, drawing from a
 * bundled resource file and the user's own UserPlace file for the text's first letter, and lets
 * the user pick one, edit a user place or add a new one. Picking a place copies its name, time
 * zone, longitude and latitude into AppState and finishes with RESULT_OK. Editing and adding start
 * PlaceModifyActivity with AppState prefilled; when it returns, the search runs again with the
 * saved name and the whole screen is rebuilt. findPlaces and loadPlaceDetails are static and take
 * a Context, so they do not need this screen's state.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import app.util.Almanac;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PlaceSearchActivity extends AvActivity implements View.OnClickListener {
	/**
	 * Current search text; after PlaceModifyActivity returns with data it becomes the saved name,
	 * so the rebuilt list shows that place.
	 */
	String placeName;
	/**
	 * Used both to start PlaceModifyActivity and to recognize its result in onActivityResult, so
	 * the two must match.
	 */
	int requestCode;
	private TitleBar titleBar;
	/**
	 * These pixel sizes come from dimension resources in onCreate, before the first layout is
	 * built.
	 */
	private int titleBarHeight;
	private int fieldHeight;
	private int editButtonWidth;
	private String selectedPlace;
	private ScrollView scrollView;
	/**
	 * Raw list of String names from the bundled file; these rows are selectable but get no Edit
	 * button.
	 */
	private ArrayList matchedPlaces = new ArrayList();
	/**
	 * Raw list of String names from the user's file; each of these rows also gets an Edit button.
	 */
	private ArrayList userPlaces = new ArrayList();
	/**
	 * Reused for every row built, so after populateLayout it refers to the last row's text view.
	 */
	private TextView resultView;

	/**
	 * Starts the form in add mode (no Edit extra), with the current search text as its place name.
	 */
	static void addPlace(PlaceSearchActivity activity) {
		Intent intent = new Intent(activity, PlaceModifyActivity.class);
		AppState.placeName = activity.placeName;
		activity.startActivityForResult(intent, activity.requestCode);
	}

	static void editPlace(PlaceSearchActivity activity, String place) {
		// Details must be loaded first: PlaceModifyActivity's onCreate splits AppState.timeZone,
		// longitude and latitude into its fields, and the name set next is the one it removes when
		// saving.
		activity.loadPlaceDetails(place);
		AppState.placeName = place;
		Intent intent = new Intent(activity, PlaceModifyActivity.class);
		intent.putExtra("Edit", 1);
		activity.startActivityForResult(intent, activity.requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.titleBarHeight = this.getResources().getDimensionPixelOffset(
				R.dimen.titleBarHeight);
		this.editButtonWidth = this.getResources().getDimensionPixelOffset(
				R.dimen.placeEditButtonWidth);
		this.fieldHeight = this.getResources().getDimensionPixelOffset(
				R.dimen.placeSearchFieldHeight);

		// Null when the extra is absent; findPlaces then catches the failure and the screen shows
		// that no place matched.
		this.placeName = this.getIntent().getStringExtra(
				"com.galnoto.astrologytools.clickastro.PLACENAME");

		populateLayout();
	}

	/**
	 * Builds the whole view tree in code on each call and installs it with setContentView,
	 * replacing any earlier tree. Each row carries its place name as its tag, which onClick reads.
	 */
	void populateLayout() {
		findPlaces(this, placeName, matchedPlaces, userPlaces);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.view.ViewGroup.LayoutParams fpWTv = new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(fpWTv);

		LinearLayout titleBarLL = new LinearLayout(this);
		fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
		titleBarLL.setLayoutParams(fpWTv);

		TitleBar.screenTitle = "Place Search";
		titleBar = new TitleBar(this);
		titleBarLL.addView(titleBar);
		mainLayout.addView(titleBarLL);
		
		// Both lists empty: only a message and an Add Place button are shown, and this button uses
		// ClearSearchClickListener, unlike the one under a result list.
		if (matchedPlaces.size() <= 0 && userPlaces.size() <= 0) {
			resultView = new TextView(this);
			fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			resultView.setLayoutParams(fpWTv);
			resultView.setHeight(48);
			resultView.setText("No matching place found");
			resultView.setPadding(20, 15, 0, 0);
			resultView.setTypeface(Typeface.SANS_SERIF,0);
			resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			mainLayout.addView(resultView);
			Button btnAddPlaceAuto = new Button(this);
			btnAddPlaceAuto.setText("Add Place");
			btnAddPlaceAuto.setWidth(100);
			btnAddPlaceAuto.setOnClickListener(new ClearSearchClickListener(this));
			mainLayout.addView(btnAddPlaceAuto);
		} else {
			LinearLayout outerLL = new LinearLayout(this);
			fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			outerLL.setLayoutParams(fpWTv);

			scrollView = new ScrollView(this);
			fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(fpWTv);

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
			fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			linearLayout.setLayoutParams(fpWTv);

			// Bundled matches come first, then user places, each in file order.
			for (int i = 0; i < matchedPlaces.size(); ++i) {
				RelativeLayout placeRL = new RelativeLayout(this);
				fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				placeRL.setLayoutParams(fpWTv);

				resultView = new TextView(this);
				fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				resultView.setLayoutParams(fpWTv);
				resultView.setHeight(fieldHeight);
				resultView.setText((String) matchedPlaces.get(i));
				resultView.setTag(matchedPlaces.get(i));
				resultView.setPadding(20, 15, 0, 0);
				resultView.setOnClickListener(this);
				resultView.setTypeface(Typeface.SANS_SERIF,0);
				resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				placeRL.addView(resultView);

				linearLayout.addView(placeRL);
			}

			for (int i = 0; i < userPlaces.size(); ++i) {
				RelativeLayout placeRL = new RelativeLayout(this);
				fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				placeRL.setLayoutParams(fpWTv);

				// User rows set no fixed height, unlike bundled rows, so their height follows the
				// text and the Edit button.
				resultView = new TextView(this);
				fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				resultView.setLayoutParams(fpWTv);
				resultView.setText((String) userPlaces.get(i));
				resultView.setTag(userPlaces.get(i));
				resultView.setPadding(20, 15, 0, 0);
				resultView.setOnClickListener(this);
				resultView.setTypeface(Typeface.SANS_SERIF,0);
				resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				placeRL.addView(resultView);

				Button btnPlaceEdit = new Button(this);
				btnPlaceEdit.setText("Edit");
				btnPlaceEdit.setTag(userPlaces.get(i));
				btnPlaceEdit.setWidth(this.editButtonWidth);
				RelativeLayout rightHolder = new RelativeLayout(this);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The Edit button sits in its own holder aligned to the row's right edge, on top
				// of the full-width name text.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				rightHolder.setLayoutParams(layoutParams);
				btnPlaceEdit.setOnClickListener(new TagClickListener(this));
				rightHolder.addView(btnPlaceEdit);
				placeRL.addView(rightHolder);

				linearLayout.addView(placeRL);
			}

			// The Add Place button is appended inside the scrolling list, so it scrolls with the
			// list and appears below its last row.
			LinearLayout bottomLayout = new LinearLayout(this);
			bottomLayout
					.setOrientation(android.widget.LinearLayout.VERTICAL);
			fpWTv = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			bottomLayout.setLayoutParams(fpWTv);
			Button btnAddPlaceAuto = new Button(this);
			btnAddPlaceAuto.setText("Add Place");
			btnAddPlaceAuto.setWidth(100);
			btnAddPlaceAuto
					.setOnClickListener(new ResetSearchClickListener(this));
			bottomLayout.addView(btnAddPlaceAuto);
			bottomLayout.setPadding(0, 20, 0, 0);
			linearLayout.addView(bottomLayout);

			scrollView.addView(linearLayout);

			outerLL.addView(scrollView);
			mainLayout.addView(outerLL);
		}

		setContentView(mainLayout);
	}

	/**
	 * Finds the bundled places, then the user's own, whose names start with the search text.
	 */
	static void findPlaces(Context context, String place, ArrayList matchedPlaces, ArrayList userPlaces) {
		try {
			// Both lists are cleared first, so a rerun from onActivityResult does not keep old
			// results. Any exception below, such as an empty search text failing substring, is
			// swallowed and leaves whatever was added up to that point.
			matchedPlaces.clear();
			userPlaces.clear();

			String findPlace = place.toUpperCase();
			// Only the first letter picks a file, so a search for "Sal" reads Place/S.dat from the
			// classpath and then the user's S.dat.
			String f = findPlace.substring(0, 1);
			String filename = "/av/RC/Place/" + f + ".dat";
			InputStreamReader resourceReader = new InputStreamReader(PlaceSearchActivity.class
					.getResourceAsStream(filename));

			String nextLine;

			while (true) {
				nextLine = Almanac.readLine(resourceReader);
				if (nextLine == null) {
					break;
				} else {
					int pos = nextLine.indexOf(",");
					String testPlace = nextLine.substring(0, pos);

					// Prefix match on the trimmed, uppercased name: "SALEM".indexOf("SAL") is 0
					// and matches, while "NEW SALEM" gives 4 and is skipped. The untrimmed name is
					// what gets added.
					if (testPlace.trim().toUpperCase().indexOf(findPlace) == 0) {
						matchedPlaces.add(testPlace);
					}
				}
			}

			try {
				resourceReader.close();
			} catch (IOException e) {
				;
			}

			// A user with no places for this letter has no file; FileNotFoundException is ignored
			// here, so the bundled matches still show.
			try {
				File aDir = context.getDir("UserPlace", Context.MODE_PRIVATE);
				String fileName = f + ".dat";
				File inputFile = new File(aDir, fileName);
				InputStreamReader reader = new InputStreamReader(
						new FileInputStream(inputFile));

				while (true) {
					nextLine = Almanac.readLine(reader);
					if (nextLine == null) {
						break;
					} else {
						int pos = nextLine.indexOf(",");
						String testPlace = nextLine.substring(0, pos);

						if (testPlace.trim().toUpperCase().indexOf(findPlace) == 0) {
							userPlaces.add(testPlace);
						}
					}
				}
				try {
					reader.close();
				} catch (IOException e) {
					;
				}
			} catch (FileNotFoundException e) {
				;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both a saved result and a cancel rebuild the list; a cancel with no data keeps the old
		// search text.
		if (requestCode == this.requestCode) {
			if (data != null) {
				this.placeName = data
						.getStringExtra("com.galnoto.astrologytools.clickastro.PLACE_MODIFY_RETURN");
			}

			populateLayout();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the place name set in populateLayout. The result itself carries no data; the
		// chosen place's details travel in AppState.
		selectedPlace = v.getTag().toString();
		AppState.placeName = selectedPlace;
		loadPlaceDetails(selectedPlace);
		this.setResult(Activity.RESULT_OK);
		this.finish();
	}

	void loadPlaceDetails(String place) {
		loadPlaceDetails(this, place);
	}

	static void loadPlaceDetails(Context context, String place) {
		// Unlike findPlaces, this needs an exact name match, after trimming and uppercasing the
		// stored name. Bundled lines are read first and user lines after, and every match
		// overwrites AppState, so a user place sharing a bundled place's name wins. With no match
		// at all, the AppState fields keep their earlier values.
		String findPlace = place.toUpperCase();
		String f = findPlace.substring(0, 1);
		String filename = "/av/RC/Place/" + f + ".dat";
		InputStreamReader resourceReader = new InputStreamReader(PlaceSearchActivity.class
				.getResourceAsStream(filename));

		String nextLine;

		while (true) {
			nextLine = Almanac.readLine(resourceReader);
			if (nextLine == null) {
				break;
			} else {
				int i = nextLine.indexOf(",");
				String testPlace = nextLine.substring(0, i);
				if (testPlace.trim().toUpperCase().equals(findPlace)) {
					// For "Salem,5.30E,78.10E,11.39N,India,TN," this leaves
					// "5.30E,78.10E,11.39N,India,TN," and the three steps below take "5.30E",
					// "78.10E" and "11.39N". A field is stored only when a comma follows it, which
					// the trailing commas written by SavePlaceData provide.
					String placeData = nextLine.substring(
							nextLine.indexOf(",") + 1, nextLine.length());

					if (placeData.indexOf(",") >= 0) {
						AppState.timeZone = (placeData
								.substring(0, placeData.indexOf(","))
								.toUpperCase());
					}

					placeData = placeData.substring(placeData.indexOf(",") + 1,
							placeData.length());
					if (placeData.indexOf(",") >= 0) {
						AppState.longitude = (placeData.substring(0,
								placeData.indexOf(",")).toUpperCase());
					}

					placeData = placeData.substring(placeData.indexOf(",") + 1,
							placeData.length());
					if (placeData.indexOf(",") >= 0) {
						AppState.latitude = (placeData.substring(0,
								placeData.indexOf(",")).toUpperCase());
					}
				}
			}
		}

		try {
			resourceReader.close();
		} catch (IOException e) {
			;
		}

		// Same matching and parsing as above, run against the user's letter file; a missing file
		// is ignored.
		try {// look in the user's place file
			File aDir = context.getDir("UserPlace", Context.MODE_PRIVATE);
			String fileName = f + ".dat";

			File inputFile = new File(aDir, fileName);

			InputStreamReader reader = new InputStreamReader(
					new FileInputStream(inputFile));

			while (true) {
				nextLine = Almanac.readLine(reader);
				if (nextLine == null) {
					break;
				} else {
					int i = nextLine.indexOf(",");
					String testPlace = nextLine.substring(0, i);
					if (testPlace.trim().toUpperCase().equals(findPlace)) {
						String placeData = nextLine.substring(
								nextLine.indexOf(",") + 1, nextLine.length());

						if (placeData.indexOf(",") >= 0) {
							AppState.timeZone = (placeData
									.substring(0, placeData.indexOf(","))
									.toUpperCase());
						}

						placeData = placeData
								.substring(placeData.indexOf(",") + 1,
										placeData.length());
						if (placeData.indexOf(",") >= 0) {
							AppState.longitude = (placeData.substring(0,
									placeData.indexOf(",")).toUpperCase());
						}

						placeData = placeData
								.substring(placeData.indexOf(",") + 1,
										placeData.length());
						if (placeData.indexOf(",") >= 0) {
							AppState.latitude = (placeData.substring(0,
									placeData.indexOf(",")).toUpperCase());
						}
					}
				}
			}

			try {
				reader.close();
			} catch (IOException e) {
				;
			}
		} catch (FileNotFoundException e) {
			;
		}
	}
}
