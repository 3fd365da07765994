/*
 * Shows the strength screen: a planet-by-status table with tick icons, followed by shadbala and
 * bhavabala tables. Both parts are built in onCreate and rebuilt in onSuccess after a chart is
 * loaded. Loading a chart starts in onDone, which opens FileOpenActivity, and continues in
 * onActivityResult, which passes the chosen selection to AppUtils.loadSelection with this activity
 * as listener. onError saves the three tab titles to preferences, where onCreate reads them back,
 * and writes the message to a private file. Touches are passed to a swipe detector, and swipes
 * move to neighbouring screens.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NatureActivity extends AvActivity implements MessageListener, SwipeListener {
    /**
     * Static and reassigned in every onCreate, so it always points at the title bar of the most
     * recently created instance. Its listener is set to that instance.
     */
    public static TitleBar titleBar;
    private TableLayout strengthTable;
    private Bitmap iconBitmap;
    private ImageView iconView;
    /**
     * Eight column widths are read from dimens. The header cells use one width per planet label.
     */
    private int[] columnWidths = new int[8];
    private Context context;
    private int rowHeight;
    private SharedPreferences prefs;
    private SwipeGestureListener touchHandler;
    /**
     * Replaced on every buildStrengthTable call, so each rebuild reads a fresh PlanetStatusTable.
     */
    private PlanetStatusTable strengthData;
    private int bitmapSize;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nature);
        AppUtils.loadUserEmail(this);
        this.context = this;
        this.columnWidths[0] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol1Width);
        this.columnWidths[1] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol2Width);
        this.columnWidths[2] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol3Width);
        this.columnWidths[3] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol4Width);
        this.columnWidths[4] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol5Width);
        this.columnWidths[5] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol6Width);
        this.columnWidths[6] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol7Width);
        this.columnWidths[7] = getResources().getDimensionPixelOffset(R.dimen.NatureTblCol8Width);
        this.rowHeight = getResources().getDimensionPixelOffset(R.dimen.NatureTblRowHeight);
        // Mode 0 is MODE_PRIVATE. This "AppSettings" file holds the LastSaved[i] keys written by
        // onError.
        this.prefs = getSharedPreferences("AppSettings",  0);
        titleBar = (TitleBar) findViewById(R.id.titleBarNature);
        NatureActivity.titleBar.listener = this;
        this.bitmapSize = getResources().getDimensionPixelOffset(R.dimen.strengthBitmapSize);
        this.strengthTable = (TableLayout) findViewById(R.id.tblStrength);
        // Receives every touch from dispatchTouchEvent and reports swipes back to onSwipe.
        this.touchHandler = new SwipeGestureListener(this, this);
        buildStrengthTable();
        buildBalaTables();
        // currentTab counts the saved slots rather than pointing at one. It is reset to 0 and then
        // incremented for each non-empty "LastSaved[i]". For example, if only slots 0 and 2 are
        // saved, tabTitles[0] and [2] are filled and currentTab ends at 2.
        AppState.currentTab = 0;
        for (int i = 0; i < 3; i++) {
            String saved = this.prefs.getString("LastSaved[" + i + "]", "");
            if (!saved.equals("")) {
                AppState.tabTitles[i] = saved;
                AppState.currentTab++;
            }
        }
        AppUtils.registerActivity(this);
        AppUtils.trackScreen("/Nature", this);
        AppUtils.hideProgress();
    }

    private void buildStrengthTable() {
        this.strengthData = new PlanetStatusTable();
        // Clearing first keeps a rebuild from onSuccess from adding rows after the old ones.
        this.strengthTable.removeAllViews();
        TableRow rowHeading = new TableRow(this);
        // The header has one bold cell (style 1) per planet label. The second setGravity(17,
        // CENTER) overrides the earlier 3, so headings are centred.
        for (int i = 0; i < this.strengthData.planetLabels.length; i++) {
            TextView cellText = new TextView(this);
            cellText.setWidth(this.columnWidths[i]);
            cellText.setHeight(this.rowHeight);
            cellText.setTypeface(AppUtils.typeface, 1);
            cellText.setTextSize(1, (float) AppState.headingTextSize);
            cellText.setGravity(3);
            cellText.setText(this.strengthData.planetLabels[i]);
            cellText.setGravity(17);
            rowHeading.addView(cellText);
        }
        this.strengthTable.addView(rowHeading);
        // Each of the 8 rows has a left-aligned label cell followed by 7 cells taken from
        // statusFlags[i][j]. The text "1" shows a scaled icon_good image, and anything else adds
        // an empty TextView so the columns stay aligned.
        for (int i = 0; i < 8; i++) {
            TableRow row = new TableRow(this);
            TextView cellText = new TextView(this);
            cellText.setWidth(this.columnWidths[i]);
            cellText.setHeight(this.rowHeight);
            cellText.setPadding(5, 0, 0, 0);
            cellText.setTypeface(AppUtils.typeface, 0);
            cellText.setTextSize(1, (float) AppState.bodyTextSize);
            cellText.setGravity(3);
            cellText.setText(this.strengthData.statusLabels[i]);
            row.addView(cellText);
            for (int j = 0; j < 7; j++) {
                if (this.strengthData.statusFlags[i][j].equals("1")) {
                    // The tick bitmap is decoded and scaled again for every ticked cell, to the
                    // square bitmapSize.
                    this.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_good);
                    this.iconBitmap = Bitmap.createScaledBitmap(this.iconBitmap, this.bitmapSize, this.bitmapSize, false);
                    this.iconView = new ImageView(this);
                    this.iconView.setImageBitmap(this.iconBitmap);
                    this.iconView.setPadding(0, 5, 0, 0);
                    this.iconView.setScaleType(ImageView.ScaleType.CENTER);
                    row.addView(this.iconView);
                } else {
                    TextView t = new TextView(this);
                    t.setTypeface(AppUtils.typeface, 0);
                    t.setTextSize(1, (float) AppState.bodyTextSize);
                    t.setGravity(3);
                    row.addView(t);
                }
            }
            // IEEEremainder(i, 2) is 0 for even i, so rows 0, 2, 4 and 6 get the first colour and
            // the odd rows get the second. This gives the table alternating row backgrounds.
            if (Math.IEEEremainder((double) i, 2.0d) == 0.0d) {
                row.setBackgroundColor(-4271371);
            } else {
                row.setBackgroundColor(-1971206);
            }
            this.strengthTable.setPadding(10, 0, 10, 10);
            this.strengthTable.addView(row);
        }
    }

    /** The shadbala of the planets and the bhavabala of the houses, under the strength table. */
    private void buildBalaTables() {
        LinearLayout balas = (LinearLayout) findViewById(R.id.layoutBala);
        // Clearing the container lets a rebuild replace the two bala tables instead of appending
        // duplicates below them.
        balas.removeAllViews();
        ShadBalaTable shadBala = new ShadBalaTable();
        ChartScreenActivity.addTable(this, balas, shadBala.title, shadBala.headers, shadBala.table);
        BhavaBalaTable bhavaBala = new BhavaBalaTable();
        ChartScreenActivity.addTable(this, balas, bhavaBala.title, bhavaBala.titles, bhavaBala.values);
    }

    public void ShowList(View target) {
        SCMainActivity.appUtils.showList(target, this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_scmain, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // z stays true for the items handled here. Only unknown items go to the superclass for
        // their result.
        boolean z = true;
        switch (item.getItemId()) {
            case R.id.menu_astrotime:
                startActivity(new Intent(this, AstroTimeActivity.class));
                break;
            case R.id.menu_data:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.menu_home:
                Intent intent = new Intent(this, SCMainActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If SCMainActivity is already in the
                // task, the activities above it are finished and it is brought forward.
                intent.setFlags(67108864);
                startActivity(intent);
                break;
            case R.id.menu_rasi:
                startActivity(new Intent(this, RasiActivity.class));
                break;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                z = super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }

    public final void onDone() {
        // Request code 1 is the value onActivityResult checks before loading the chosen file.
        startActivityForResult(new Intent(this.context, FileOpenActivity.class), 1);
    }

    /**
     * The title bar caption and time are refreshed before the two tables are rebuilt, which comes
     * last.
     */
    public final void onSuccess(String message) {
        AppUtils.applyTitle(message);
        SCMainActivity.appUtils.prepareChart();
        titleBar.setCaption("Strength");
        titleBar.setTime();
        titleBar.invalidate();
        buildStrengthTable();
        buildBalaTables();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK. Cancelled picks and other request codes are
        // ignored.
        if (requestCode == 1 && resultCode == -1) {
            AppUtils.loadSelection(AppState.selectedCountry, this, this);
        }
    }

    public void onBackPressed() {
        AppUtils.handleBackPress(this);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is given to the swipe detector first and then dispatched normally, so
        // detecting a swipe does not block taps on the views.
        this.touchHandler.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void onSwipe(int direction) {
    	// The subscription status is refreshed on every swipe, before the chart mode check.
    	AppState.subscriptionStatusProvider.refresh();
        // In ChartMode.ModeZ swipes never navigate. Otherwise direction 3 opens PrashnaActivity
        // with the left push animation, direction 4 opens SpudamActivity with the right one, and
        // other values do nothing.
        if (!SCMainActivity.chartMode.equals(ChartMode.ModeZ)) {
            switch (direction) {
                case 3:
                    startActivity(new Intent(this, PrashnaActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return;
                case 4:
                    startActivity(new Intent(this, SpudamActivity.class));
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    return;
                default:
                    return;
            }
        }
    }

    public final void onError(String message) {
        // The three tab titles are stored under LastSaved[0..2], the keys onCreate reads back into
        // AppState.tabTitles.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("LastSaved[0]", AppState.tabTitles[0]);
        editor.putString("LastSaved[1]", AppState.tabTitles[1]);
        editor.putString("LastSaved[2]", AppState.tabTitles[2]);
        editor.commit();
        // The message overwrites "last_data" in the app-private "LastData" directory, encoded with
        // getBytes() in the platform default charset. Open and write failures are swallowed.
        File dataDir = getDir("LastData", Context.MODE_PRIVATE);
        File dataFile = new File(dataDir, "last_data");
        try {
            FileOutputStream outputStream = new FileOutputStream(dataFile);
            try {
                outputStream.write(message.getBytes());
                outputStream.close();
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e2) {
        }
    }

	public void ShowUpgrade(View v)
	{

	}
}
