/*
 * Shows a three-column label, colon and value table of computed results for the current chart.
 * buildTable builds the table on creation and rebuilds it whenever onSuccess reports a newly
 * loaded selection. The title bar's file-open action (onDone, then onActivityResult with request
 * code 1), the menu and horizontal swipes lead to other screens or reload data. onError stores the
 * three tab titles under LastSaved[0..2] and writes the given data to a private file, and onCreate
 * reads those same preference keys back to restore tab captions. The title bar sits in a static
 * field, so every instance of this screen shares one reference.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AstroTimeActivity extends AvActivity implements MessageListener, SwipeListener {
    /**
     * Column widths and base row height in pixels, read from dimension resources in onCreate;
     * buildTable must run after they are set because it sizes every cell from them.
     */
    private int col1Width;
    private int col2Width;
    private int col3Width;
    private int rowHeight;
    /**
     * Text measured wider than this many pixels is wrapped; the limit is chosen per language in
     * onCreate.
     */
    private int valueWidthLimit;
    /**
     * Height taken back for each extra wrapped line, subtracted from the multiplied row height for
     * every language except TEL.
     */
    private int rowHeightAdj = 0;
    /**
     * Parallel arrays taken from the calculator: index i of labels pairs with index i of values,
     * and a null value hides that row.
     */
    private String[] labels;
    private String[] values;
    public static TitleBar titleBar;
    private HoroscopeCalculator astroData;
    private TableLayout tableLayout;
    private Context context;
    private SharedPreferences prefs;
    /**
     * Side length in pixels of the square phase icon added to one row.
     */
    private int bitmapSize;
    private Bitmap phaseBitmap;
    private SwipeGestureListener gestureHandler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astro_time);

        AppUtils.showProgress(this);
        context = this;

        //setup table size
        col1Width = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblCol1Width);
        // Read before buildTable runs, since every cell width and row height comes from these
        // fields.
        col2Width = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblCol2Width);
        col3Width = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblCol3Width);
        rowHeight = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblRowHeight);
        rowHeightAdj = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblRowHeightAdj);

        // KAN, TEL and TAM each have their own width limit, and every other language code falls
        // back to the Mal dimension.
        if (AppUtils.getLanguage().equals("KAN")){
            valueWidthLimit = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblValWidthLimitKan);
        } else if (AppUtils.getLanguage().equals("TEL")) {
            valueWidthLimit = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblValWidthLimitTel);
        } else if (AppUtils.getLanguage().equals("TAM")) {
            valueWidthLimit = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblValWidthLimitTam);
        } else {
            valueWidthLimit = getResources().getDimensionPixelOffset(R.dimen.AstroTimeTblValWidthLimitMal);
        }

        // Same preferences file that onError writes the LastSaved tab titles into.
        prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);

        bitmapSize = getResources().getDimensionPixelOffset(R.dimen.astroTimeBitmapSize);

        //setup titlebar
        AstroTimeActivity.titleBar = (TitleBar)findViewById(R.id.TitleBarAT);
        AstroTimeActivity.titleBar.listener = this;
        tableLayout = (TableLayout)findViewById(R.id.tblAstroTime);
        // Receives every touch passed on from dispatchTouchEvent.
        this.gestureHandler = new SwipeGestureListener(this, this);
        // The table is built only after the layout is inflated and the dimensions are read,
        // because it fills tblAstroTime and sizes cells from those fields.
        buildTable();
        //restore tab captions
        AppState.currentTab = 0;
        // currentTab ends as the count of non-empty saved slots, 0 to 3; for example, titles saved
        // only in slots 0 and 2 give 2, while tabTitles[1] keeps its previous value.
        for (int i = 0; i < 3; i ++){
            String ttl = prefs.getString("LastSaved[" + i + "]", "");
            if (!ttl.equals("")){
                AppState.tabTitles[i] = ttl;
                AppState.currentTab += 1;
            }
        }

        AppUtils.registerActivity(this);
        AppUtils.trackScreen("/AstroTime",  this);
        AppUtils.hideProgress();
    }

    /**
     * Recomputes the results with a fresh HoroscopeCalculator, then removes all old rows so a
     * second call from onSuccess replaces the table instead of appending to it. labels and values
     * point at that calculator's arrays, so the wrapping below edits them in place.
     */
    private void buildTable(){
        //get table data
        astroData = new HoroscopeCalculator();//init data
        labels = astroData.resultLabels;
        values = astroData.results;

        //clear existing table
        tableLayout.removeAllViews();
        TextView titleView;
        TextView colonView;
        TextView valueView;

        Log.i("scme", "astrotime typeface: " + AppUtils.typeface.getStyle());

        // rowNo counts only rows actually added, so the stripe colours alternate over the visible
        // rows even when null values are skipped.
        int rowNo = 0;
        for (int i = 0; i < labels.length; i++){
            int rowH = rowHeight;

            // A row whose value is null is left out entirely, label included.
            if (values[i] != null)
            {
                //check if the label or value spans more than one line
                titleView = new TextView(this);
                // This throwaway view only measures text with the same typeface and size the real
                // label and value cells use.
                titleView.setTypeface(AppUtils.typeface,Typeface.NORMAL);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.bodyTextSize);

                // Only one side is wrapped per row: the label is checked first, and the value is
                // checked only when the label fits. For example, rowHeight 40, countLines
                // returning 2 and rowHeightAdj 5 give 40 × 3 − 2 × 5 = 110, while TEL keeps 120.
                if (titleView.getPaint().measureText(labels[i].trim()) > valueWidthLimit){
                    labels[i] = AppUtils.wrapText(labels[i].trim(), valueWidthLimit, context);
                    int len = AppUtils.countLines(labels[i]);
                    if (len > 0) {
                        rowH *= (len + 1);
                    }
                    if (! AppUtils.getLanguage().equals("TEL")) {
                        rowH -= (len * rowHeightAdj);
                    }
                } else if (titleView.getPaint().measureText(values[i].trim()) > valueWidthLimit){
                    values[i] = AppUtils.wrapText(values[i].trim(), valueWidthLimit, context);
                    int len = AppUtils.countLines(values[i]);
                    if (len > 0) {
                        rowH *= (len + 1);
                    }

                    if (! AppUtils.getLanguage().equals("TEL"))
                    {
                        rowH -= (len * rowHeightAdj);
                    }
                }

                // All three cells of a row get the same height rowH, so wrapped and single-line
                // cells line up.
                TableRow tbl = new TableRow(this);
                titleView = new TextView(this);
                titleView.setWidth(col1Width);
                titleView.setHeight(rowH);
                titleView.setGravity(Gravity.LEFT);
                titleView.setPadding(10, 5, 0, 5);
                titleView.setTypeface(AppUtils.typeface, Typeface.NORMAL);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.bodyTextSize);
                titleView.setText(labels[i].trim());
                tbl.addView(titleView);
                colonView = new TextView(this);
                colonView.setWidth(col2Width);
                colonView.setHeight(rowH);
                colonView.setGravity(Gravity.LEFT);
                colonView.setPadding(3, 5, 0, 5);
                // The colon column uses the system sans-serif face rather than the app typeface.
                colonView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                colonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.bodyTextSize);
                colonView.setText(":");
                tbl.addView(colonView);
                valueView = new TextView(this);
                valueView.setWidth(col3Width);
                valueView.setHeight(rowH);
                valueView.setGravity(Gravity.LEFT);
                valueView.setPadding(5,5,2,5);
                valueView.setTypeface(AppUtils.typeface, Typeface.NORMAL);
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.bodyTextSize);
                valueView.setText(values[i].trim());
                tbl.addView(valueView);

                //if it is chandra kriya, add phase icon
                if ((i == 10) &&
                        ((astroData.chandraKriyaIndex == 1) ||
                                (astroData.chandraKriyaIndex == 2)))
                {
                    //add image
                    if (astroData.chandraKriyaIndex == 1)
                    {
                        // Only the row at index 10 gets an icon, and only when chandraKriyaIndex
                        // is 1 or 2. Value 1 picks the first drawable and 2 the second; any other
                        // value adds no icon.
                        phaseBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.suklapaksham);
                    }
                    else if (astroData.chandraKriyaIndex == 2)
                    {
                        phaseBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.krishnapaksham);
                    }

                    // The decoded image is scaled to a bitmapSize square without filtering and
                    // added as a fourth cell after the value.
                    phaseBitmap = Bitmap.createScaledBitmap(phaseBitmap, bitmapSize, bitmapSize, false);
                    ImageView phaseImage = new ImageView(this);
                    phaseImage.setImageBitmap(phaseBitmap);
                    phaseImage.setPadding(0, 10, 15, 0);
                    phaseImage.setScaleType(ImageView.ScaleType.CENTER);
                    tbl.addView(phaseImage);
                }

                // IEEEremainder gives 0 for even rowNo and ±1 for odd (1 gives 1, 3 gives −1), so
                // even rows take the first colour and odd rows the second.
                if (Math.IEEEremainder(rowNo,2) == 0){
                    tbl.setBackgroundColor(0xFFBED2F5);
                } else{
                    tbl.setBackgroundColor(0xFFE1EBFA);
                }
                tableLayout.addView(tbl);
                rowNo = rowNo + 1;
            }
        }
        // The 30-pixel bottom padding applies to the whole table, set after all rows are added.
        tableLayout.setPadding(0,0,0,30);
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
        // Items handled here report true; anything else returns the superclass result.
        boolean success = true;
        switch(item.getItemId()){
            case R.id.menu_settings:
                //load settings activity
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.menu_home:
                Intent intent = new Intent(this, SCMainActivity.class);
                // CLEAR_TOP closes every activity above an existing main screen in the task
                // instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                break;
            case R.id.menu_data:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.menu_astrotime:
                // Choosing this screen's own item starts another instance on top rather than
                // refreshing this one.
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

    //file open dialog handler
    @Override
    public final void onDone(){
        // Request code 1 is what onActivityResult checks to recognise the file-open result.
        startActivityForResult(new Intent(this.context, FileOpenActivity.class), 1);
    }

    //OnSuccess handler
    @Override
    public final void onSuccess(String ttl){
        // The title is applied and the chart prepared first, so the fresh calculator in buildTable
        // runs after them.
        AppUtils.applyTitle(ttl);
        //update tabs
        SCMainActivity.appUtils.prepareChart();

        //refresh display
        AstroTimeActivity.titleBar.setCaption("Astro Time");
        AstroTimeActivity.titleBar.setTime();
        AstroTimeActivity.titleBar.invalidate();

        buildTable();
    }

    //file open dialog handler
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // is the result from the file open screen?
        if (request == 1 && result == RESULT_OK){
            AppUtils utils = SCMainActivity.appUtils;
            // Cancelled results and other request codes are ignored. On success, the saved
            // selection for AppState.selectedCountry is loaded with this activity passed in, and
            // this activity implements the onSuccess and onError callbacks here.
            AppUtils.loadSelection(AppState.selectedCountry, this, this);
        }
    }

    @Override
    public void onBackPressed(){
        AppUtils.handleBackPress(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the swipe detector first, and the normal dispatch result is still
        // returned, so child views keep receiving touches.
        this.gestureHandler.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSwipe(int type) {
        // The subscription status is refreshed on every swipe, even when ModeZ then stops
        // navigation.
        AppState.subscriptionStatusProvider.refresh();
        if (SCMainActivity.chartMode.equals(ChartMode.ModeZ)) {
            return;
        }

        // Type 3 opens AstroDayActivity with a push-left animation and type 4 opens DasaActivity
        // with a push-right animation; any other type does nothing.
        switch (type) {
            case 3:
                startActivity(new Intent(this, AstroDayActivity.class));
                // overridePendingTransition has to follow startActivity to apply to that
                // transition.
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 4:
                startActivity(new Intent(this, DasaActivity.class));
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    @Override
    public final void onError(String calcData){
        //update tabs
        SharedPreferences.Editor prefsEdit = prefs.edit();
        // Titles go under the same keys onCreate reads, so the tab captions survive a restart.
        prefsEdit.putString("LastSaved[0]", AppState.tabTitles[0]);
        prefsEdit.putString("LastSaved[1]", AppState.tabTitles[1]);
        prefsEdit.putString("LastSaved[2]", AppState.tabTitles[2]);

        // commit writes synchronously, so the titles are stored before the data file is touched.
        prefsEdit.commit(); // Apply the edits!

        //store data in the app's private directory
        File directory = getDir("LastData", Context.MODE_PRIVATE);
        // The data goes to last_data inside the private LastData directory and replaces any
        // earlier content; getBytes uses the platform default charset.
        File file=new File(directory,"last_data");
        FileOutputStream stream;
        try {
            //save the data
            stream = new FileOutputStream(file);
            // Open and write failures are caught and ignored, so the caller is not told whether
            // the data was saved.
            try {
                stream.write(calcData.getBytes());
                stream.close();
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e) {
        }
    }
}
