/*
 * Shows the bhava chart view above a table of house data, both taken from a PlanetTable.
 * applyHouses copies the table's house occupants into the AppState sign fields, once in onCreate
 * before the layout is inflated and again in onSuccess after a new selection loads. onSuccess then
 * invalidates the chart and rebuilds the table. File opening, swipe navigation, menu handling and
 * saving tab titles and data on error follow the same pattern as AstroTimeActivity.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BhavaActivity extends AvActivity implements MessageListener, SwipeListener {
    /**
     * Static, so every instance of this screen shares one title bar reference, which each onCreate
     * reassigns.
     */
    public static TitleBar titleBar;
    private Chart chartView;
    private TextView headingView;
    /**
     * Replaced by a fresh PlanetTable in onCreate, buildTable and onSuccess.
     */
    private PlanetTable bhavaData;
    /**
     * This 12-slot array is replaced by the PlanetTable's own houseOccupants array; applyHouses
     * reads indices 1 to 11.
     */
    private int[] houses = new int[12];
    private Context context;
    private TableLayout tableLayout;
    private SharedPreferences prefs;
    private SwipeGestureListener gestureHandler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.prefs = this.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        this.bhavaData = new PlanetTable();
        // applyHouses runs before setContentView, so the AppState sign fields already hold this
        // chart's values when the layout's views are created.
        houses = bhavaData.houseOccupants;
        applyHouses();
        setContentView(R.layout.activity_bhava);
        AppUtils.showProgress(this);

        //setup titlebar
        BhavaActivity.titleBar = (TitleBar)findViewById(R.id.TitleBarBhava);
        BhavaActivity.titleBar.listener = this;
        //setup bhava chart
        this.chartView = (Chart)findViewById(R.id.ChartBhava);
        this.headingView = (TextView)findViewById(R.id.txtBhavaHeading);
        this.headingView.setTypeface(AppUtils.typeface, Typeface.BOLD);
        // setTextSize without a unit takes scaled pixels, so 17 here means 17sp.
        this.headingView.setTextSize(17);
        this.headingView.setText(this.bhavaData.tableTitle);
        this.tableLayout = (TableLayout)findViewById(R.id.tblBhava);
        this.gestureHandler = new SwipeGestureListener(this, this);
        // Built after the table layout is found, since buildTable fills tblBhava.
        buildTable();
        //restore tab captions
        AppState.currentTab = 0;
        for (int i = 0; i < 3; i ++){
            String ttl = prefs.getString("LastSaved[" + i + "]", "");
            // Each non-empty slot increments currentTab.
            if (!ttl.equals("")){
                AppState.tabTitles[i] = ttl;
                AppState.currentTab = AppState.currentTab + 1;
            }
        }

        AppUtils.registerActivity(this);
        AppUtils.hideProgress();

        // Reports this screen under the "/Bhava" path.
        AppUtils.trackScreen("/Bhava",this);
        AppUtils.hideProgress();
    }

    /**
     * Builds a header row from phaseLabels and then one row per signTable entry. Old rows are
     * removed first, so repeated calls from onSuccess replace the table rather than append to it.
     */
    private void buildTable(){
        this.bhavaData = new PlanetTable();

        //clear existing table
        this.tableLayout.removeAllViews();
        TextView cell;
        TableRow row = new TableRow(this);

        //add headers
        for (int i = 0; i < bhavaData.phaseLabels.length; i++)
        {
            // Header cells are bold and use headingTextSize, and the header row gets no stripe
            // colour.
            cell = new TextView(this);
            cell.setText(bhavaData.phaseLabels[i]);
            cell.setPadding(0, 5, 15, 5);
            cell.setTypeface(AppUtils.typeface,Typeface.BOLD);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.headingTextSize);
            cell.setGravity(Gravity.LEFT);
            row.addView(cell);
        }
        this.tableLayout.addView(row);

        //add cell values
        for (int i = 0; i < this.bhavaData.signTable.length; i++)
        {
            row = new TableRow(this);
            // Exactly four cells are read per row, so each signTable row needs at least four
            // entries, and any entries after the fourth are not shown.
            for (int j = 0; j < 4; j++)
            {
                cell = new TextView(this);
                cell.setText(bhavaData.signTable[i][j]);
                cell.setPadding(0, 5, 15, 5);
                cell.setTypeface(AppUtils.typeface, Typeface.NORMAL);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.bodyTextSize);
                cell.setGravity(Gravity.LEFT);
                row.addView(cell);
            }

            // Stripes follow the data index i, so the first row under the header takes the first
            // colour; IEEEremainder gives 0 for even i and ±1 for odd i.
            if (Math.IEEEremainder(i,2) == 0){
                row.setBackgroundColor(0xFFBED2F5);
            } else{
                row.setBackgroundColor(0xFFE1EBFA);
            }
            this.tableLayout.addView(row);
        }
        // Padding of 15 pixels left and 20 bottom applies to the whole table.
        this.tableLayout.setPadding(15, 0, 0, 20);
    }

    private void applyHouses(){
        // Index 0 of houses is not read; indices 1 to 10 map in turn to moon, sun, mercury, venus,
        // mars, jupiter, saturn, rahu, ketu and lagna.
        AppState.moonSign = houses[1];
        AppState.sunSign = houses[2];
        AppState.mercurySign = houses[3];
        AppState.venusSign = houses[4];
        AppState.marsSign = houses[5];
        AppState.jupiterSign = houses[6];
        AppState.saturnSign = houses[7];
        AppState.rahuSign = houses[8];
        AppState.ketuSign = houses[9];
        AppState.lagnaSign = houses[10];
        // Gulika is placed only when the extra planet option, after trimming, is exactly "Yes";
        // otherwise it is 0.
        if (AppUtils.extraPlanetOption.trim().equals("Yes"))
            AppState.gulikaSign = houses[11];
        else AppState.gulikaSign = 0;
    }

    public void ShowList(View view){
        // Delegates to the shared AppUtils instance held statically by SCMainActivity.
        SCMainActivity.appUtils.showList(view, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.activity_scmain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Handled items return true, and unknown ones return the superclass result.
        boolean success = true;
        switch(item.getItemId()){
            case R.id.menu_settings:
                //load settings activity
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.menu_home:
                Intent intent = new Intent(this, SCMainActivity.class);
                // CLEAR_TOP closes every activity above an existing main screen in the task
                // instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                break;
            case R.id.menu_data:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.menu_astrotime:
                startActivity(new Intent(this, AstroTimeActivity.class));
                break;
            case R.id.menu_rasi:
                startActivity(new Intent(this, RasiActivity.class));
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    public void ShowUpgrade(View view) {}

    //file open dialog handler
    @Override
    public final void onDone(){
        // Request code 1 ties this launch to the check in onActivityResult.
        startActivityForResult(new Intent(this.context, FileOpenActivity.class), 1);
    }

    //OnSuccess handler
    @Override
    public final void onSuccess(String ttl){
        // Steps run in this order: apply the title, prepare the chart, rebuild the PlanetTable and
        // copy its houses into AppState, invalidate the title bar and chart so their redraws come
        // after the new values, then rebuild the table.
        AppUtils.applyTitle(ttl);
        //update tabs
        SCMainActivity.appUtils.prepareChart();
        this.bhavaData = new PlanetTable();
        houses = bhavaData.houseOccupants;
        applyHouses();

        //refresh display
        BhavaActivity.titleBar.setCaption("Bhava Chart");
        BhavaActivity.titleBar.setTime();
        BhavaActivity.titleBar.invalidate();
        this.chartView.invalidate();
        buildTable();
    }

    //file open dialog handler
    @Override
    protected void onActivityResult(int request, int result, Intent data)
    {
        // is the result from the file open screen?
        if (request == 1 && result == RESULT_OK)
        {
            AppUtils utils = SCMainActivity.appUtils;
            // Only a successful result for request 1 loads the selection for
            // AppState.selectedCountry, passing this activity, which implements the onSuccess and
            // onError callbacks here.
            AppUtils.loadSelection(AppState.selectedCountry, this, this);
        }
    }

    @Override
    public void onBackPressed(){
        AppUtils.handleBackPress(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the swipe detector first, and returning the normal dispatch result
        // keeps child views working.
        this.gestureHandler.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSwipe(int type)  {
        // Refreshed on every swipe, even when ModeZ then stops navigation.
        AppState.subscriptionStatusProvider.refresh();
        if (SCMainActivity.chartMode.equals(ChartMode.ModeZ)) {
            return;
        }

        // Type 3 goes to SpudamActivity with a push-left animation and type 4 to AmsakaActivity
        // with a push-right one; other types are ignored.
        switch (type) {
            case 3:
                startActivity(new Intent(this, SpudamActivity.class));
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 4:
                startActivity(new Intent(this, AmsakaActivity.class));
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    @Override
    public final void onError(String calcData){
        //update tabs
        SharedPreferences.Editor prefsEdit = this.prefs.edit();
        // Same LastSaved keys that onCreate reads back to restore the tab captions.
        prefsEdit.putString("LastSaved[0]", AppState.tabTitles[0]);
        prefsEdit.putString("LastSaved[1]", AppState.tabTitles[1]);
        prefsEdit.putString("LastSaved[2]", AppState.tabTitles[2]);

        // commit writes synchronously, so the titles are stored before the data file.
        prefsEdit.commit(); // Apply the edits!

        //store data in the app's private directory
        File directory = getDir("LastData", Context.MODE_PRIVATE);
        // last_data in the private LastData directory is overwritten with calcData encoded in the
        // platform default charset.
        File file=new File(directory,"last_data");
        FileOutputStream stream;
        try
        {
            //save the data
            stream = new FileOutputStream(file);
            // Open and write failures are caught and ignored, so the caller is not told whether
            // the data was saved.
            try {
                stream.write(calcData.getBytes());
                stream.close();
            } catch (IOException e) {
            }
        }
        catch (FileNotFoundException e)
        {
        }
    }
}
