/*
 * Shows a list of muhurtha periods and opens a detail popup for the one the user taps. onCreate
 * wires up the list, hidden button and progress bar, clears AppState.timeCorrection, then starts a
 * ResultsLoader thread and a ProgressAnimator thread, each handed this activity. The fields
 * muhurthaList, resultMessages, adapter and handler are left for other code to fill or use.
 * onItemClick reads the tapped DatePeriod, fills the shared detailRows array with six localized
 * label/value pairs and builds the whole dialog in code. formatPeriod turns a pair of Calendars
 * into the date range text.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import app.util.Almanac;
import app.model.DatePeriod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public class MuhurthamViewActivity extends AvActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so every instance shares it. onCreate reads it only once, as the progress bar
     * maximum, so it must hold the expected count before the activity is created.
     */
    public static int muhurthaCount = 0;
    /**
     * Holds DatePeriod objects. onItemClick indexes it with the list row position, so its order
     * must match the rows shown in listView.
     */
    Vector muhurthaList;
    MuhurthaProvider adapter;
    ListView listView;
    /**
     * Only entry 0 is read, to compare against "No Muhurthas Found" in onItemClick. It must be set
     * before the first tap.
     */
    String[] resultMessages;
    ArrayList items = new ArrayList();
    Context context;
    ProgressBar progressBar;
    private Thread fetchThread;
    private Thread refreshThread;
    private int closeBitmapWidth;
    private int closeBitmapHeight;
    private int closeBitmapMarginTop;
    private int closeBitmapMarginRight;
    /**
     * Six rows of {label, value}, overwritten on every tap. Column 0 holds the heading label and
     * column 1 holds the looked-up value for the chosen period.
     */
    private String[][] detailRows = new String[6][2];
    private Almanac appUtils = new Almanac();
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, which
     * for an activity field is the main thread.
     */
    Handler handler = new Handler();
    int loadStatus = 0;
    Button tryAnotherButton;

    // Formats a start and end time as "dd/MM/yyyy  HH:mm to dd/MM/yyyy  HH:mm".
    static String formatPeriod(Calendar start, Calendar end) {
        // The Calendar fields used here are 5 DAY_OF_MONTH, 2 MONTH, 1 YEAR, 11 HOUR_OF_DAY and 12
        // MINUTE. MONTH is zero-based, so January's 0 becomes "1" before padLeft brings it to
        // width 2. The year is not padded.
        String period = Almanac.padLeft("" + start.get(5), 2) + "/" + Almanac.padLeft("" + (start.get(2) + 1), 2) + "/"
                + start.get(1) + "  " + Almanac.padLeft("" + start.get(11), 2) + ":"
                + Almanac.padLeft("" + start.get(12), 2) + " to ";
        // The end time is built the same way and appended after the " to " that closes the start
        // part.
        return period + Almanac.padLeft("" + end.get(5), 2) + "/" + Almanac.padLeft("" + (end.get(2) + 1), 2) + "/"
                + end.get(1) + "  " + Almanac.padLeft("" + end.get(11), 2) + ":"
                + Almanac.padLeft("" + end.get(12), 2);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muhurtham_view);
        this.context = this;
        // The close-icon size and margins are read once here and used on every tap to scale the
        // icon and place it. One dimen supplies both the top margin and the right margin.
        this.closeBitmapWidth = getResources().getDimensionPixelOffset(R.dimen.muhurthaCloseBitmapWidth);
        this.closeBitmapHeight = getResources().getDimensionPixelOffset(R.dimen.muhurthaCloseBitmapHeight);
        this.closeBitmapMarginTop = getResources().getDimensionPixelOffset(R.dimen.muhurthaCloseBitmapMargin);
        this.closeBitmapMarginRight = getResources().getDimensionPixelOffset(R.dimen.muhurthaCloseBitmapMargin);
        this.adapter = new MuhurthaProvider();
        this.listView = (ListView) findViewById(R.id.lvMuhurtham);
        this.listView.setOnItemClickListener(this);
        this.tryAnotherButton = (Button) findViewById(R.id.btnTryAnother);
        // The button starts hidden. Its click goes to a CloseButtonListener bound to this
        // activity, not to the empty TryAnother method.
        this.tryAnotherButton.setVisibility(View.GONE);
        this.tryAnotherButton.setOnClickListener(new CloseButtonListener(this));
        this.progressBar = (ProgressBar) findViewById(R.id.pbMuhurtham);

        // The time correction is reset before the loader thread starts, so the thread is launched
        // with it at zero.
        AppState.timeCorrection = 0;
        // Loading runs off the UI thread so onCreate can return. The activity is passed in so the
        // loader can reach its fields.
        this.fetchThread = new Thread(new ResultsLoader(this));
        this.fetchThread.start();

        // The maximum is fixed at whatever muhurthaCount holds now. Later changes to the static do
        // not rescale the bar.
        this.progressBar.setMax(muhurthaCount);
        this.refreshThread = new Thread(new ProgressAnimator(this));
        this.refreshThread.start();

        AppUtils.loadUserEmail(this);
        AppUtils.trackScreen("/MuhurthamList", this);
    }

    public void TryAnother(View target) {
    }

    /**
     * pos is used directly as an index into muhurthaList. This relies on the list rows and the
     * vector sharing the same order and length.
     */
    public void onItemClick(AdapterView adapter, View target, int pos, long id) {
        if (!this.resultMessages[0].equals("No Muhurthas Found")) {
            int fontSize;
            Dialog popupDialog = new Dialog(this, R.style.CustomDialogTheme);
            // The font size depends on the language code, in dp because setTextSize is called with
            // unit 1 (COMPLEX_UNIT_DIP). For example, "TAM" gives 20 and "HIN" gives 26. Any other
            // code falls through to 0.
            if (AppUtils.getLanguage().equals("ENG")) {
                fontSize = 16;
            } else if (AppUtils.getLanguage().equals("MAL")) {
                fontSize = 16;
            } else if (AppUtils.getLanguage().equals("TAM")) {
                fontSize = 20;
            } else if (AppUtils.getLanguage().equals("KAN")) {
                fontSize = 19;
            } else if (AppUtils.getLanguage().equals("TEL")) {
                fontSize = 19;
            } else if (AppUtils.getLanguage().equals("HIN")) {
                fontSize = 26;
            } else if (AppUtils.getLanguage().equals("MAR")) {
                fontSize = 26;
            } else {
                fontSize = 0;
            }

            // With an empty vector no dialog is built. Otherwise pos must be below the vector
            // size, or elementAt throws.
            if (!this.muhurthaList.isEmpty()) {
                DatePeriod period = (DatePeriod) this.muhurthaList.elementAt(pos);
                // The six heading labels come from AppState.labelTable by fixed keys and are
                // refilled on every tap.
                this.detailRows[0][0] = Almanac.lookupLabel(AppState.labelTable, "rRasi");
                this.detailRows[1][0] = Almanac.lookupLabel(AppState.labelTable, "rStar");
                this.detailRows[2][0] = Almanac.lookupLabel(AppState.labelTable, "rThidhi");
                this.detailRows[3][0] = Almanac.lookupLabel(AppState.labelTable, "rKaranam");
                this.detailRows[4][0] = Almanac.lookupLabel(AppState.labelTable, "rNithyaYoga");
                this.detailRows[5][0] = Almanac.lookupLabel(AppState.labelTable, "rLagnaRasi");
                // Each value key is a table name plus the period's index, for example moonRasi 3
                // looks up "Zodiac[3]". The lagna sign reuses the same Zodiac table as the moon
                // rasi.
                this.detailRows[0][1] = Almanac.lookupLabel(AppState.labelTable, "Zodiac[" + period.moonRasi + "]");
                this.detailRows[1][1] = Almanac.lookupLabel(AppState.labelTable, "Star[" + period.moonStar + "]");
                this.detailRows[2][1] = Almanac.lookupLabel(AppState.labelTable, "Thithi[" + period.thithi + "]");
                this.detailRows[3][1] = Almanac.lookupLabel(AppState.labelTable, "Karana[" + period.karana + "]");
                this.detailRows[4][1] = Almanac.lookupLabel(AppState.labelTable, "NithyaYoga[" + period.nithyaYoga + "]");
                this.detailRows[5][1] = Almanac.lookupLabel(AppState.labelTable, "Zodiac[" + period.lagnaSign + "]");
                // The dialog tree is a vertical mainLayout holding, in order, a row with the
                // right-aligned close icon, the title, and the detail table.
                LinearLayout mainLayout = new LinearLayout(this.context);
                mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mainLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout closeButtonLayout = new LinearLayout(this.context);
                closeButtonLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                closeButtonLayout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout basicLayout = new RelativeLayout(this.context);
                basicLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RelativeLayout buttonLayout = new RelativeLayout(this.context);
                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                buttonLayoutParams.setMargins(0, this.closeBitmapMarginTop, this.closeBitmapMarginRight, 0);
                buttonLayout.setLayoutParams(buttonLayoutParams);
                // The icon is decoded and scaled on every tap to the dimensions read in onCreate.
                // The false flag turns off bilinear filtering.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bad);
                Bitmap newbm = Bitmap.createScaledBitmap(bm, this.closeBitmapWidth, this.closeBitmapHeight, false);
                ImageView buttonImage = new ImageView(this.context);
                buttonImage.setImageBitmap(newbm);
                // The listener receives this popupDialog, so tapping the icon closes this
                // particular dialog.
                buttonImage.setOnClickListener(new DialogDismissListener(this, popupDialog));
                buttonLayout.addView(buttonImage);
                basicLayout.addView(buttonLayout);
                closeButtonLayout.addView(basicLayout);
                mainLayout.addView(closeButtonLayout);
                LinearLayout detailTitleLayout = new LinearLayout(this.context);
                detailTitleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                detailTitleLayout.setOrientation(LinearLayout.VERTICAL);
                String muhurthaDetails = Almanac.lookupLabel(AppState.labelTable, "rMuhurthaDetails");
                TextView detailTitle = new TextView(this);
                // Kannada uses the separate Kannada typeface and a fixed English title. All other
                // languages use the shared typeface and the localized "rMuhurthaDetails" label.
                if (AppUtils.getLanguage().equals("KAN")) {
                    detailTitle.setTypeface(AppUtils.kannadaTypeface);
                    detailTitle.setText("Muhurtha Details");
                } else {
                    detailTitle.setTypeface(AppUtils.typeface);
                    detailTitle.setText(muhurthaDetails);
                }
                detailTitle.setPadding(20, 10, 0, 5);
                detailTitle.setTextSize(1, (float) fontSize);
                // Gravity 3 is Gravity.LEFT.
                detailTitle.setGravity(3);
                detailTitleLayout.addView(detailTitle);
                mainLayout.addView(detailTitleLayout);
                TableLayout detailTable = new TableLayout(this.context);
                detailTable.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each row becomes a TableRow of three TextViews: the label, a colon and the
                // value. All three use the same font size and typeface, with their own paddings.
                for (int i = 0; i < this.detailRows.length; i++) {
                    if (this.detailRows[i] != null) {
                        TableRow row = new TableRow(this.context);
                        TextView label = new TextView(this);
                        label.setText(this.detailRows[i][0]);
                        label.setPadding(30, 5, 10, 5);
                        label.setTextSize(1, (float) fontSize);
                        label.setTypeface(AppUtils.typeface);
                        label.setGravity(3);
                        row.addView(label);
                        TextView colon = new TextView(this);
                        colon.setText(":");
                        colon.setPadding(10, 5, 0, 5);
                        colon.setTextSize(1, (float) fontSize);
                        colon.setTypeface(AppUtils.typeface);
                        colon.setGravity(3);
                        row.addView(colon);
                        TextView value = new TextView(this);
                        value.setText(this.detailRows[i][1]);
                        value.setPadding(10, 5, 20, 5);
                        value.setTextSize(1, (float) fontSize);
                        value.setTypeface(AppUtils.typeface);
                        value.setGravity(3);
                        row.addView(value);
                        detailTable.addView(row);
                    }
                }
                detailTable.setPadding(0, 15, 0, 15);
                // 17 is Gravity.CENTER, which centres the rows horizontally.
                detailTable.setHorizontalGravity(17);
                mainLayout.addView(detailTable);
                // A new dialog is built and shown on every tap. Nothing from earlier popups is
                // reused except the detailRows array.
                popupDialog.setContentView(mainLayout);
                popupDialog.show();
            }
        }
    }
}
