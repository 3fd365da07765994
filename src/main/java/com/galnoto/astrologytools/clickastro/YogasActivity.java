/*
 * Lists the names of the yogas found in the current birth chart and opens YogasDescActivity for
 * the tapped row, passing its zero-based position. The list comes from Yogas.loadYogas, which
 * reads the shared AppUtils chart data, and setupList rebuilds it whenever a horoscope file is
 * loaded. Opening a file goes onDone, then FileOpenActivity with request code 1, then
 * onActivityResult, then AppUtils.loadSelection, and ends in onSuccess or onError. onCreate
 * restores up to three saved tab titles from preferences, and onError writes them back together
 * with the message it receives. Horizontal swipes lead to the neighbouring chart screens unless
 * the chart mode is ModeZ.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity to show the list of selected Yogas
 */
public class YogasActivity extends AvActivity implements AdapterView.OnItemClickListener, MessageListener, SwipeListener {

	private Context context;
	private ListView listView;
	private ArrayList yogaItems;
	private SharedPreferences prefs;
	private TitleBar titleBar;
	/**
	 * Recomputed on each setupList call; its yogaNames list feeds the adapter.
	 */
	private Yogas yogas = new Yogas();
	public static ProgressDialog progressDialog = null;
	private int pendingIndex = 0;
	private int titleBarHeight;
	private SwipeGestureListener touchHandler;
	private int listTextPaddingTop;
	private int yogasBitmapSize;
	private int listBitmapWidth;
	private int listBitmapHeight;
	private int listBitmapMarginTop;
	private int listBitmapMarginRight;

	/** 
	 * On create
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_yogas);
		AppUtils.showProgress(YogasActivity.this);

		prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		listView = (ListView) findViewById(R.id.lvYogas);
		listTextPaddingTop = getResources().getDimensionPixelOffset(R.dimen.list_text_padding_top);
		yogasBitmapSize = getResources().getDimensionPixelOffset(R.dimen.yogasBitmapSize);
		listBitmapWidth = getResources().getDimensionPixelOffset(R.dimen.listBitmapWidth);
		listBitmapHeight = getResources().getDimensionPixelOffset(R.dimen.listBitmapHeight);
		listBitmapMarginTop = getResources().getDimensionPixelOffset(R.dimen.listBitmapMarginTop);
		listBitmapMarginRight = getResources().getDimensionPixelOffset(R.dimen.listBitmapMarginRight);
		titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.titleBarHeight);
		
		// setupList sets the adapter on listView, so listView must be looked up before this call.
		setupList();
		
		// Replaces the TitleBar that setupList created with the one from the layout, and makes
		// this activity its listener.
		titleBar = (TitleBar) this.findViewById(R.id.TitleBarYogas);
		titleBar.listener = this;
		
		touchHandler = new SwipeGestureListener(this, this);
		
		// Counts the non-empty LastSaved[i] titles and copies each into its own tabTitles slot;
		// for example, titles saved only at 0 and 2 give currentTab 2, and slot 1 keeps its
		// earlier value.
		AppState.currentTab = 0;
		String key = null;
		for (int i = 0; i < 3; i++) {
			key = "LastSaved[" + i + "]";
			String title = prefs.getString(key, "");
			if (!"".equals(title)) {
				AppState.tabTitles[i] = title;
				AppState.currentTab++;
			}
		}
		
		AppUtils.showAd(this);
		AppUtils.trackScreen("/Yogas", this);
		AppUtils.hideProgress();
	}

	/**
	 * Set up the list to display the yoga names
	 */
	private void setupList() {
		
		TitleBar.screenTitle = "Yogas";
		titleBar = new TitleBar(this);
		// loadYogas rebuilds yogaNames from the current chart on every call, so this list follows
		// the last loaded horoscope.
		yogas.loadYogas();
		yogaItems = yogas.yogaNames;
		// Each element of the raw list is cast to String, since the adapter takes a String array.
		String[] values = new String[yogaItems.size()];
		for (int i=0; i<yogaItems.size(); i++) {
			values[i] = (String) yogaItems.get(i);
		}
		
		YogasListAdapter listAdapter = new YogasListAdapter(this, context, values);
		listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
	}
	
	/**
	 * Opens the navigation menu
	 * @param v the clicked view
	 */
	public void ShowList(View v) {
		SCMainActivity.appUtils.showList(v, this);
	}

	/**
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
			Intent m = new Intent(this, SCMainActivity.class);
			// With CLEAR_TOP, an SCMainActivity already in the task is brought forward and the
			// activities above it are finished.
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
	
	/** 
	 * Call FileOpenActivity after Done button is pressed
	 */
	@Override
	public final void onDone() {
		Intent i = new Intent(context, FileOpenActivity.class);
		// Request code 1 is the only one onActivityResult acts on.
		startActivityForResult(i, 1);
	}

    /** 
     * Extract data from the selected horoscope file and refresh list
     */
	@Override
	public final void onSuccess(final String text) {
		AppUtils.applyTitle(text);
		SCMainActivity.appUtils.prepareChart();
		setupList();
	}

	public void ShowUpgrade(View v) {
		
	}
	
	/**
	 * Opens the file chosen in FileOpenActivity
	 */
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled pick, or any other request code, leaves the current list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
        	// Open the selected file
        	AppUtils.loadSelection(AppState.selectedCountry, this, YogasActivity.this);
        }
   }
	
	@Override
	public void onBackPressed() {
		AppUtils.handleBackPress(this);
	}
	
	/**
	 * Implementation to detect swipe
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The swipe detector sees every touch first, and the event is then dispatched as usual, so
		// list taps still reach onItemClick.
		touchHandler.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Moves to the neighbouring screen for a swipe
	 */
	@Override
	public final void onSwipe(int val) {
		// The subscription status is refreshed on every swipe, including in ModeZ where the swipe
		// then does nothing.
		AppState.subscriptionStatusProvider.refresh();
		if(!SCMainActivity.chartMode.equals(ChartMode.ModeZ)) {
			switch(val) {
			// Swipe value 3 opens SubLordActivity with a leftward slide, value 4 opens
			// ShodasaVargaActivity with a rightward slide, and any other value is ignored.
			case 3:
				startActivity(new Intent(this, SubLordActivity.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case 4:
				startActivity(new Intent(this, ShodasaVargaActivity.class));
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void onError(final String message) {
		// store the last saved entries
		SharedPreferences.Editor editor = prefs.edit();
		// Writes all three tab titles back under the same keys that onCreate reads.
		editor.putString("LastSaved[0]", AppState.tabTitles[0]);
		editor.putString("LastSaved[1]", AppState.tabTitles[1]);
		editor.putString("LastSaved[2]", AppState.tabTitles[2]);
		editor.commit();

		// store the last data
		File dir = getDir("LastData", Context.MODE_PRIVATE);
		// The file is overwritten on each call, so it holds only the latest message, encoded with
		// the platform default charset.
		File file = new File(dir, "last_data");
		FileOutputStream fileStream;
		try {
			fileStream = new FileOutputStream(file);
			try {
				fileStream.write(message.getBytes());
				fileStream.close();
			} catch (IOException e) {
				// nothing to be done
			}
		} catch (FileNotFoundException e) {
			// nothing to be done
		}
	}

	/**
	 * Fires when a list item gets clicked. 
	 * Open the YogasDescActivity 
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Log.i("scme", " List Item Clicked");
		AppUtils.showAd(context);
		Intent i = new Intent(this, YogasDescActivity.class);
		// The position is zero-based; YogasDescActivity adds 1 to it because the yoga entries
		// start at index 1.
		i.putExtra("com.galnoto.astrologytools.clickastro.SELINDEX", position);
		startActivity(i);
	}
}
