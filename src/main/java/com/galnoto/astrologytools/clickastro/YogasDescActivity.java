/*
 * Shows the explanation of one yoga chosen in the list. The yogas are computed again from the
 * shared chart data, and the entry at the passed position plus one is expanded by buildYogaDetails
 * into logic lines and a note in the current language. The whole view tree is built in code: a
 * fixed-height title bar row above a scroll view that holds the bold yoga name and one text block
 * made of the logic label, the logic lines and the note.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import av.Yoga.Record;
import app.util.Almanac;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * Activity to display the description (explanation) for the selected yoga
 *
 */
public class YogasDescActivity extends AvActivity {

	private TitleBar titleBar;
	/**
	 * Static, so it keeps the index of the most recently opened description after this screen
	 * closes.
	 */
	public static int selectedIndex;
	private Yogas yogas;
	ScrollView scrollView;
	private LinearLayout rootLayout;
	private TextView descView;
	private TextView nameView;
	public Record yoga;
	private String descriptionText;
	private String rLogicLabel;
	private int titleBarHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// retrieve the index of the clicked Yoga
		Intent intent = getIntent();
		// A missing extra gives 0, which selects the first yoga.
		selectedIndex = intent.getIntExtra("com.galnoto.astrologytools.clickastro.SELINDEX", 0);
		titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.titleBarHeight);
		
		yogas = new Yogas();
		// Recomputing here matches the list in YogasActivity only while the chart data it reads is
		// unchanged.
		yogas.loadYogas();
		yoga = new Record();
		// Entries are 1-based, so list position 0 maps to entries[1]; the language is the suffix
		// of the resource file names, as in "YOGALOGIC" + language + ".RC".
		yoga = yogas.buildYogaDetails(yogas.result.entries[selectedIndex+1], AppUtils.language);
		
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		LinearLayout parentBarLayout = new LinearLayout(this);
		// The row has the titleBarHeight dimension as its height, and the title bar inside it
		// fills the row.
		parentBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight));
		titleBar = new TitleBar(this);
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.setTag("Yoga Description");
        parentBarLayout.addView(titleBar);
		
        rootLayout.addView(parentBarLayout);
        
		scrollView = new ScrollView(this);
		// The alpha byte of 0xFF0000 is zero, so this colour draws as fully transparent.
		scrollView.setBackgroundColor(0xFF0000);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The 50-pixel bottom padding keeps the end of the text clear of the screen edge when
		// scrolled to the bottom.
		scrollView.setPadding(0, 0, 0, 50);

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		nameView = new TextView(this);
		nameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		nameView.setPadding(10, 12, 0, 10);
		nameView.setTextColor(Color.BLACK);
		nameView.setTypeface(AppUtils.boldTypeface, Typeface.BOLD);
		// Text size is taken from AppState.headingTextSize, in dip.
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppState.headingTextSize); 
		nameView.setText(yoga.label);
		nameView.setEnabled(false);
		
		// Add the title-view to the layout
		layout.addView(nameView);

		rLogicLabel = Almanac.lookupLabel(AppState.labelTable, "rLogic") + " :";
		descriptionText = "";
		// Joins lines[1] to lines[count], each followed by a newline; for example, count 2 with
		// lines "A" and "B" gives "A\nB\n".
		for (int i=1; i<=yoga.count; i++) {
			descriptionText += yoga.lines[i] + "\n";
		}

		descView = new TextView(this);
		descView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		descView.setPadding(10, 0, 10, 10);
		descView.setTypeface(AppUtils.boldTypeface, Typeface.NORMAL);
		// Text size is taken from AppState.bodyTextSize, in dip.
		descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppState.bodyTextSize); 
		// The text is laid out as the label line, then the logic lines, then an empty line, then
		// the note.
		descView.setText(rLogicLabel + "\n" + descriptionText + "\n" + yoga.note);

		layout.addView(descView);
		
		scrollView.addView(layout);
		
		rootLayout.addView(scrollView);
		
		// The tree is attached only once it is complete.
		setContentView(rootLayout);
		
		AppUtils.showProgress(YogasDescActivity.this);
		AppUtils.trackScreen("/YogasDescription", this);
		AppUtils.hideProgress();
	}

	/**
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_scmain, menu);
		return true;
	}

	/**
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {

		case R.id.menu_settings :
			startActivity(new Intent(this, SettingsActivity.class));
			return true;

		case R.id.menu_home :
			// CLEAR_TOP returns to an SCMainActivity already in the task and finishes the
			// activities above it.
			Intent m = new Intent(this, SCMainActivity.class);
			m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(m);
			return true;

		case R.id.menu_data :
			startActivity(new Intent(this, PersonalDataActivity.class));
			return true;

		case R.id.menu_astrotime :
			startActivity(new Intent(this, AstroTimeActivity.class));
			return true;

		case R.id.menu_rasi :
			startActivity(new Intent(this, RasiActivity.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
