/*
 * Shows a matching form with rasi and star spinners for a boy and a girl plus a region spinner,
 * and records each choice as a 0-based position in static fields. Picking a rasi refills the
 * matching star spinner with the three stars that rasi covers, using names from
 * AppState.labelTableAlt. The region spinner starts at a position chosen by the app language, and
 * saved tab titles are loaded from preferences. The continue button goes through
 * StarMatchClickListener to ShowStarMatchView, which opens the result activity.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import app.util.Almanac;
import com.horoscope.astrologytools.clickastro.tam.R;

public class PoruthamTestFragment extends Fragment implements
		AdapterView.OnItemSelectedListener {

	private Spinner boyRasiSpinner;
	private Spinner boyStarSpinner;
	private Spinner girlRasiSpinner;
	private Spinner girlStarSpinner;
	private Spinner regionSpinner;
	private SharedPreferences myPrefs;
	private Context currentContext;
	/**
	 * Filled once in onCreateView with the trimmed labels Zodiac[1] to Zodiac[12]; it backs both
	 * rasi spinners.
	 */
	private String[] rasiNames = new String[12];
	/**
	 * Replaced on every selection event by the three star names computed in onItemSelected.
	 */
	private String[] starNames = new String[3];
	Button btnContinue;
	public static TitleBar titleBar;
	/**
	 * Spinner positions, 0-based, held at class level rather than per fragment instance. The star
	 * values index the current three-star list, not a star number.
	 */
	public static int selectedBoyRasi, selectedGirlRasi, selectedBoyStar,
			selectedGirlStar, selectedRegion;

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View lPorith = inflater.inflate(
				R.layout.activity_porutham_test, container,
				false);

		btnContinue = (Button) lPorith
				.findViewById(R.id.btnContinue);

		btnContinue.setOnClickListener(new StarMatchClickListener(this));

		currentContext = getActivity();
		myPrefs = currentContext.getSharedPreferences(
				"AppSettings", 0); // Private mode...

		titleBar = (TitleBar) lPorith
				.findViewById(R.id.TitleBarPorutham);

		for (int i = 0; i < 12; i++) {
			rasiNames[i] = (Almanac.lookupLabel(
					AppState.labelTableAlt,
					("Zodiac[" + (i + 1) + "]"))).trim();
		}

		boyRasiSpinner = (Spinner) lPorith
				.findViewById(R.id.spnBoyRasi);
		girlRasiSpinner = (Spinner) lPorith
				.findViewById(R.id.spnGirlRasi);

		ArrayAdapter rassiAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_spinner_item, rasiNames);

		rassiAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		rassiAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// A single adapter instance serves both rasi spinners, so both show the same twelve names.
		boyRasiSpinner.setAdapter(rassiAdapter);
		girlRasiSpinner.setAdapter(rassiAdapter);

		// This fragment is the one listener for all five spinners; onItemSelected tells them apart
		// by view id.
		boyRasiSpinner.setOnItemSelectedListener(this);
		girlRasiSpinner.setOnItemSelectedListener(this);

		boyStarSpinner = (Spinner) lPorith
				.findViewById(R.id.spnBoyStar);
		girlStarSpinner = (Spinner) lPorith
				.findViewById(R.id.spnGirlStar);

		// The star spinners get no adapter here; each receives one when its rasi spinner reports a
		// selection.
		boyStarSpinner.setOnItemSelectedListener(this);
		girlStarSpinner.setOnItemSelectedListener(this);

		regionSpinner = (Spinner) lPorith
				.findViewById(R.id.spnRegion);

		ArrayAdapter<CharSequence> regionAdapter = ArrayAdapter
				.createFromResource(getActivity(),
						R.array.region_array,
						android.R.layout.simple_spinner_item);

		regionAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		regionSpinner.setAdapter(regionAdapter);
		regionSpinner.setOnItemSelectedListener(this);

		// Sets the default region position by language. Languages not listed keep the spinner's
		// initial selection.
		if ((AppUtils.getLanguage().equals("ENG"))
				|| (AppUtils.getLanguage().equals("HIN"))
				|| (AppUtils.getLanguage().equals("MAR"))) {
			regionSpinner.setSelection(2);
		} else if (AppUtils.getLanguage().equals("TAM")
				|| AppUtils.getLanguage().equals("TEL")
				|| AppUtils.getLanguage().equals("KAN")) {
			regionSpinner.setSelection(1);
		} else if (AppUtils.getLanguage().equals("MAL")) {
			regionSpinner.setSelection(0);
		}

		loadLastSaved();
		AppUtils.showProgress(getActivity());
		
		AppUtils.trackScreen("/Porutham", getActivity());

		AppUtils.hideProgress();

		return lPorith;

	}

	/**
	 * Reads LastSaved[0] to LastSaved[2] from AppSettings and copies each non-empty value into the
	 * same slot of AppState.tabTitles, counting them in AppState.currentTab. Slots are not packed:
	 * with only LastSaved[1] set, tabTitles[1] is written and currentTab ends at 1. Empty values
	 * leave their slot unchanged.
	 */
	private void loadLastSaved() {
		int i;
		String prefTabTitle;
		String str2;

		// Reset so the count starts from zero on each call.
		AppState.currentTab = 0;

		for (i = 0; i < 3; i++) {

			prefTabTitle = "LastSaved[" + i + "]";
			str2 = myPrefs.getString(prefTabTitle, "");

			if (!str2.equals("")) {
				AppState.tabTitles[i] = str2;
				AppState.currentTab++;

			}
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v,
			int position, long id) {

		int starNumArr[];
		String starNameArr[];

		// ArrayAdapter item ids equal positions, so boysWorkRasi is the 1-based rasi for whichever
		// spinner fired. Each rasi owns three consecutive slots starting at (r-1)*3+1; for
		// example, rasi 2 covers slots 4, 5 and 6.
		int boysWorkRasi = (int) id + 1;
		int doubleRasi = (boysWorkRasi - 1) * 2 + (boysWorkRasi - 1) + 1;

		starNumArr = new int[3];
		starNameArr = new String[3];

		// Slots map to star numbers so that some neighbouring rasis share a boundary star. Rasi 1
		// gives stars 1, 2 and 3, rasi 2 gives 3, 4 and 5, and rasi 12 gives 25, 26 and 27.
		for (int i = 0; i <= 2; i++) {
			// Three slots per rasi, each mapped to a star number
			switch (doubleRasi + i)
			{
			case 1:
				starNumArr[i] = 1;
				break;
			case 2:
				starNumArr[i] = 2;
				break;
			case 3:
				starNumArr[i] = 3;
				break;
			case 4:
				starNumArr[i] = 3;
				break;
			case 5:
				starNumArr[i] = 4;
				break;
			case 6:
				starNumArr[i] = 5;
				break;
			case 7:
				starNumArr[i] = 5;
				break;
			case 8:
				starNumArr[i] = 6;
				break;
			case 9:
				starNumArr[i] = 7;
				break;
			case 10:
				starNumArr[i] = 7;
				break;
			case 11:
				starNumArr[i] = 8;
				break;
			case 12:
				starNumArr[i] = 9;
				break;
			case 13:
				starNumArr[i] = 10;
				break;
			case 14:
				starNumArr[i] = 11;
				break;
			case 15:
				starNumArr[i] = 12;
				break;
			case 16:
				starNumArr[i] = 12;
				break;
			case 17:
				starNumArr[i] = 13;
				break;
			case 18:
				starNumArr[i] = 14;
				break;
			case 19:
				starNumArr[i] = 14;
				break;
			case 20:
				starNumArr[i] = 15;
				break;
			case 21:
				starNumArr[i] = 16;
				break;
			case 22:
				starNumArr[i] = 16;
				break;
			case 23:
				starNumArr[i] = 17;
				break;
			case 24:
				starNumArr[i] = 18;
				break;
			case 25:
				starNumArr[i] = 19;
				break;
			case 26:
				starNumArr[i] = 20;
				break;
			case 27:
				starNumArr[i] = 21;
				break;
			case 28:
				starNumArr[i] = 21;
				break;
			case 29:
				starNumArr[i] = 22;
				break;
			case 30:
				starNumArr[i] = 23;
				break;
			case 31:
				starNumArr[i] = 23;
				break;
			case 32:
				starNumArr[i] = 24;
				break;
			case 33:
				starNumArr[i] = 25;
				break;
			case 34:
				starNumArr[i] = 25;
				break;
			case 35:
				starNumArr[i] = 26;
				break;
			case 36:
				starNumArr[i] = 27;
				break;
			}
			// Each star name comes from the trimmed label Star[n] in AppState.labelTableAlt.
			starNameArr[i] = (Almanac.lookupLabel(
					AppState.labelTableAlt,
					("Star[" + starNumArr[i] + "]"))).trim();

		}

		// The names are computed for every spinner, including the star and region spinners, but
		// only the two rasi branches below use them.
		starNames = starNameArr;

		if (((Spinner) parent).getId() == (R.id.spnBoyRasi)) {

			selectedBoyRasi = boyRasiSpinner
					.getSelectedItemPosition();

			ArrayAdapter starAdapter = new ArrayAdapter(getActivity(),
					android.R.layout.simple_spinner_item, starNames);

			starAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// A new adapter replaces the boy's star list with the three stars of the chosen rasi.
			boyStarSpinner.setAdapter(starAdapter);
		} else if (((Spinner) parent).getId() == (R.id.spnGirlRasi)) {

			selectedGirlRasi = girlRasiSpinner
					.getSelectedItemPosition();

			ArrayAdapter starAdapter = new ArrayAdapter(getActivity(),
					android.R.layout.simple_spinner_item, starNames);

			starAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			girlStarSpinner.setAdapter(starAdapter);
		} else if (((Spinner) parent).getId() == (R.id.spnBoyStar)) {
			// Position 0 to 2 within the current three-star list.
			selectedBoyStar = boyStarSpinner
					.getSelectedItemPosition();

		} else if (((Spinner) parent).getId() == (R.id.spnGirlStar)) {
			selectedGirlStar = girlStarSpinner
					.getSelectedItemPosition();
		} else if (((Spinner) parent).getId() == (R.id.spnRegion)) {
			selectedRegion = regionSpinner
					.getSelectedItemPosition();

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Called by StarMatchClickListener. It shows a progress indicator on the stored context,
	 * starts TabviewStarmatchResult and logs star_match_continue; the indicator is not hidden
	 * here.
	 */
	public void ShowStarMatchView(View v) {

		AvActivity.resetLoadTimer();

		AppUtils.showProgress(currentContext);

		Intent intent = new Intent(getActivity(),
				TabviewStarmatchResult.class);

		getActivity().startActivity(intent);

		AvActivity
				.logEvent(
						"star_match_continue",
						(Context) getActivity());

	}

}
