/*
 * Subclasses pass their caption and their neighbours in the screen order to the constructor and
 * fill the content area in build(). onCreate builds once, and onSuccess builds again after another
 * person's data is applied. Opening a file runs as a chain: onDone starts FileOpenActivity with
 * request 1, and a successful result goes to AppUtils.loadSelection with this screen passed twice,
 * as context and as listener. Every touch passes through the swipe detector, whose onSwipe starts
 * the neighbouring screen. The static helpers turn string arrays into shaded, sideways-scrolling
 * tables in the content area.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;


/**
 * What the chart screens share, as AstroTimeActivity and BhavaActivity do it: the title bar with
 * its open-data popup, opening another person from a saved file, the options menu, swiping to the
 * next and previous screen in the grid's order, and keeping the last data on leaving. A screen
 * shows the current person's values in build(), which runs again for each person opened.
 */
public abstract class ChartScreenActivity extends AvActivity implements MessageListener, SwipeListener {
    /**
     * Found in the layout after setContentView; onSuccess refreshes its caption and time.
     */
    protected TitleBar titleBar;
    protected SharedPreferences prefs;
    /**
     * Shown on the title bar and tracked as the screen's path, a slash before the caption, such as
     * "/Astro Day".
     */
    protected String caption;
    /**
     * Started by a swipe of type 4; null makes that swipe do nothing.
     */
    private final Class previous;
    /**
     * Started by a swipe of type 3; null makes that swipe do nothing, as for AstroDayActivity.
     */
    private final Class next;
    /**
     * Created in onCreate and fed every touch from dispatchTouchEvent.
     */
    private SwipeGestureListener gestureHandler;

    ChartScreenActivity(String caption, Class previous, Class next) {
        this.caption = caption;
        this.previous = previous;
        this.next = next;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        // The layout must be set before findViewById can find the title bar and the content area
        // that build() fills.
        setContentView(layout());
        AppUtils.showProgress(this);
        titleBar = (TitleBar) findViewById(R.id.TitleBarChart);
        // Makes this screen receive the title bar's MessageListener calls.
        titleBar.listener = this;
        titleBar.setCaption(caption);
        gestureHandler = new SwipeGestureListener(this, this);
        build();
        //restore tab captions
        AppState.currentTab = 0;
        // currentTab ends as the count of non-empty captions among LastSaved[0] to LastSaved[2],
        // and each one overwrites the title at its own index: with only LastSaved[1] saved,
        // tabTitles[1] is set and currentTab is 1.
        for (int i = 0; i < 3; i++) {
            String saved = prefs.getString("LastSaved[" + i + "]", "");
            if (!saved.isEmpty()) {
                AppState.tabTitles[i] = saved;
                AppState.currentTab++;
            }
        }
        AppUtils.registerActivity(this);
        AppUtils.trackScreen("/" + caption, this);
        AppUtils.hideProgress();
    }

    /** The screen's layout: a title bar (TitleBarChart) over its content. */
    int layout() {
        // Subclasses may override this, but the layout must still hold TitleBarChart, which
        // onCreate casts to TitleBar.
        return R.layout.activity_chart_screen;
    }

    /** Shows the current person's values. */
    abstract void build();

    /** The scrolling area of the table screens, emptied. */
    LinearLayout clearContent() {
        LinearLayout content = (LinearLayout) findViewById(R.id.layoutChartScreen);
        // Removing the old views first keeps a rebuild for another person from stacking a second
        // table under the first.
        content.removeAllViews();
        return content;
    }

    /** The table's rows beginning with their labels. */
    static String[][] labelled(String[] labels, String[][] table) {
        // Each output row is one cell longer than its input row, label first: labels {"Sun"} with
        // table {{"10","20"}} gives {{"Sun","10","20"}}. labels needs at least as many entries as
        // table has rows.
        String[][] rows = new String[table.length][];
        for (int r = 0; r < table.length; r++) {
            rows[r] = new String[table[r].length + 1];
            rows[r][0] = labels[r];
            System.arraycopy(table[r], 0, rows[r], 1, table[r].length);
        }
        return rows;
    }

    /** Adds a heading (if any) and a table with a bold header row (if any), in alternating shades. */
    static void addTable(Context context, LinearLayout parent, String heading, String[] header, String[][] rows) {
        // A null heading or header just skips that part; the rows are added either way.
        if (heading != null)
            addHeading(context, parent, heading);
        TableLayout table = new TableLayout(context);
        table.setPadding(10, 0, 10, 10);
        if (header != null)
            table.addView(tableRow(context, header, Typeface.BOLD, AppState.headingTextSize));
        for (int r = 0; r < rows.length; r++) {
            TableRow row = tableRow(context, rows[r], Typeface.NORMAL, AppState.bodyTextSize);
            // Shading follows the body row's index: the first, third and so on get 0xFFBED2F5, the
            // others 0xFFE1EBFA, and the header row gets no colour.
            row.setBackgroundColor(r % 2 == 0 ? 0xFFBED2F5 : 0xFFE1EBFA);
            table.addView(row);
        }
        // The horizontal scroll view lets a table wider than the parent scroll sideways.
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(table);
        parent.addView(scroller);
    }

    static void addHeading(Context context, LinearLayout parent, String heading) {
        TextView title = new TextView(context);
        title.setText(heading);
        title.setTypeface(AppUtils.typeface, Typeface.BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.headingTextSize);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 15, 0, 5);
        parent.addView(title);
    }

    private static TableRow tableRow(Context context, String[] cells, int style, int textSize) {
        TableRow row = new TableRow(context);
        for (String text : cells) {
            TextView cell = new TextView(context);
            // A null cell shows as empty, and each value is trimmed before display.
            cell.setText(text == null ? "" : text.trim());
            cell.setPadding(5, 5, 15, 5);
            cell.setTypeface(AppUtils.typeface, style);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.addView(cell);
        }
        return row;
    }

    public void ShowList(View view) {
        // Its public (View) signature is the one a layout's android:onClick attribute requires.
        SCMainActivity.appUtils.showList(view, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_scmain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.menu_home:
                // CLEAR_TOP brings back an SCMainActivity already in the task and closes the
                // screens above it, instead of stacking another copy.
                Intent intent = new Intent(this, SCMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case R.id.menu_data:
                startActivity(new Intent(this, PersonalDataActivity.class));
                return true;
            case R.id.menu_astrotime:
                startActivity(new Intent(this, AstroTimeActivity.class));
                return true;
            case R.id.menu_rasi:
                startActivity(new Intent(this, RasiActivity.class));
                return true;
            // Items this menu does not handle go to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //file open dialog handler
    @Override
    public final void onDone() {
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(new Intent(this, FileOpenActivity.class), 1);
    }

    @Override
    public final void onSuccess(String title) {
        // The new title and chart data are applied before build(), which shows the current
        // person's values.
        AppUtils.applyTitle(title);
        SCMainActivity.appUtils.prepareChart();
        titleBar.setCaption(caption);
        titleBar.setTime();
        titleBar.invalidate();
        build();
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // Only a successful return from request 1 loads anything; a cancelled picker leaves the
        // current data.
        if (request == 1 && result == RESULT_OK)
            AppUtils.loadSelection(AppState.selectedCountry, this, this);
    }

    @Override
    public void onBackPressed() {
        AppUtils.handleBackPress(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the swipe detector first and is then dispatched as usual, so child
        // views still get their taps and scrolls.
        gestureHandler.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSwipe(int type) {
        // The subscription status is refreshed on each swipe, even in ModeZ or with no screen in
        // that direction.
        AppState.subscriptionStatusProvider.refresh();
        // ModeZ turns swipe navigation off
        if (SCMainActivity.chartMode.equals(ChartMode.ModeZ))
            return;
        // Type 3 opens next with the push-left animation, type 4 opens previous with push-right;
        // any other type does nothing.
        if (type == 3 && next != null) {
            startActivity(new Intent(this, next));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (type == 4 && previous != null) {
            startActivity(new Intent(this, previous));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    public final void onError(String calcData) {
        // The failure's data goes, with this screen, to AppUtils.keepLastData.
        AppUtils.keepLastData(this, calcData);
    }
}
