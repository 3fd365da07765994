/*
 * Drives the app's chart screens under Robolectric for one known birth. startWithPerson starts the
 * main activity, loads the person and prepares the chart; open taps a grid position and builds the
 * activity that the resulting intent names; started does the same for any screen's next started
 * intent, checking its class first. Each test then reads the chart view or the texts on the
 * screen, and swipes and list taps chain one screen into the next. Several tests change static
 * state on the way, such as DeviceInfo flags, the language or AppUtils.birthParams.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.horoscope.astrologytools.clickastro.tam.R;

import almanac.JMSClock.ZodiacPeriods;
import app.astro.DignityChart;
import av.horoscope.util.CalculationParameters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The chart screens, each opened from the grid for a known birth: New Delhi, 2023-11-12 18:00 IST
 * (Diwali: the Moon in Tula, Swati, on Amavasya; the lagna in Vrishabha).
 */
public class ChartScreensTest extends AppTestCase {

    /**
     * The main activity, set by startWithPerson or directly; open taps its grid.
     */
    private SCMainActivity main;

    /** The app started, with the known birth as the current person. */
    private void startWithPerson() throws Exception {
        main = startApp();
        AppUtils.loadPersonDetails("DOB=12/11/2023|TOB=18:00|Place=Delhi|TZone=05:30:E|TCorr=0|Long=077:13:E|Lat=28:39:N|Name=Diwali|Gender=F");
        // prepareChart runs after loadPersonDetails, so the chart is computed for this person
        // before any screen opens.
        SCMainActivity.appUtils.prepareChart();
    }

    /** Taps a grid item and starts the screen it opens. */
    private <T extends Activity> T open(int position, Class<T> screen) throws Exception {
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, position, 0);
        // peekNextStartedActivity leaves the intent queued for started() to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return started(main, screen);
    }

    /** Starts the screen that a screen asked for. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so a later null check sees
        // only newer starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views hold their texts
        // when read.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A quick stroke from right to left, as a finger swipes to the next screen. */
    private static void swipeLeft(Activity activity) {
        long t = SystemClock.uptimeMillis();
        // The finger moves 250 pixels to the left in 60 milliseconds, at one height.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 300, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 150, 300, 0));
    }

    @Test
    public void rasiChartHoldsTheMoonInTulaAndTheTableItsSign() throws Exception {
        startWithPerson();
        RasiActivity rasi = open(1, RasiActivity.class);
        Chart chart = rasi.chartView;
        // Sign 7 is Tula for the Moon in slot 1, and sign 2 is Vrishabha for the lagna in slot 10.
        assertEquals(7, chart.signOf(1));
        assertEquals(2, chart.signOf(10));
        assertTrue(chart.bodiesIn(7).contains("Mo"));
        // a tap on the South chart's Tula cell (third column, bottom row) selects that house
        int quarter = (Math.min(chart.getWidth(), chart.getHeight()) - 4) / 4;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2 + 2.5f * quarter, 2 + 3.5f * quarter, 0));
        assertEquals(7, chart.selectedSign);
        String shown = shown(rasi);
        assertTrue(shown.contains("Rasi\nDiwali  12/11/2023  18:00\n"));
        assertTrue(shown.contains("Mo\nTula (Libra)\n15:14\nSwati/3\n"));
        assertTrue(shown.contains("Ashtakavarga\n"));
        assertTrue(shown.contains("Papam\nPlanet\nFrom Lagna\n"));
    }

    @Test
    public void northChartPutsTheLagnasSignOnTopAndFindsTheTappedHouse() {
        // The North style is stored before the Chart is created below.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0).edit().putString("ChartStyle", "North").commit();
        double[] longitudes = new double[45];
        longitudes[1] = 195.2;  // the Moon in Tula
        longitudes[10] = 35.6;  // the lagna in Vrishabha
        Chart.placeBodies(longitudes, 1);
        Chart chart = new Chart(RuntimeEnvironment.getApplication(), null);
        chart.layout(0, 0, 404, 404);
        // the top diamond is the 1st house; the houses run on counter-clockwise
        assertEquals(2, chart.signAt(200, 100));
        assertEquals(3, chart.signAt(100, 30));
        assertEquals(7, chart.signAt(100, 380));
        assertEquals(1, chart.signAt(300, 30));
    }

    @Test
    public void amsakaChartHoldsTheNavamsaSigns() throws Exception {
        startWithPerson();
        Chart chart = open(2, AmsakaActivity.class).chartView;
        // the Moon at 15:14 Tula and the lagna at 5:38 Vrishabha both fall in the Kumbha navamsa
        assertEquals(11, chart.signOf(1));
        assertEquals(11, chart.signOf(10));
    }

    @Test
    public void oneSwipeReachesTheNextScreenUnlessLimited() throws Exception {
        startWithPerson();
        AmsakaActivity amsaka = open(2, AmsakaActivity.class);
        swipeLeft(amsaka);
        BhavaActivity bhava = started(amsaka, BhavaActivity.class);
        // the bhava chart shows the houses BhavaActivity works out: the Moon's bhava falls in Tula
        assertEquals(7, ((Chart) bhava.findViewById(R.id.ChartBhava)).signOf(1));
        // past the trial, with the day's full use spent, the app is in its limited mode
        DeviceInfo.isTrial = false;
        DeviceInfo.dailyLimitSeconds = 0;
        swipeLeft(bhava);
        assertEquals(ChartMode.ModeZ, SCMainActivity.chartMode);
        // Null means the swipe queued no screen from the bhava screen.
        assertNull(shadowOf(bhava).getNextStartedActivity());
    }

    @Test
    public void sphudamScreenShowsTheSevenSphudams() throws Exception {
        startWithPerson();
        String shown = shown(open(4, SpudamActivity.class));
        SphudamChart sphudams = new SphudamChart();
        // A fresh SphudamChart gives the expected names and positions; each position is trimmed
        // and must follow its name on the next line.
        for (int i = 0; i < 7; i++)
            assertTrue(shown.contains(sphudams.sphudamNames[i] + "\n" + sphudams.positions[i].trim() + "\n"));
    }

    @Test
    public void strengthScreenShowsShadbalaAndBhavabalaUnderItsTable() throws Exception {
        startWithPerson();
        String shown = shown(open(5, NatureActivity.class));
        ShadBalaTable shadBala = new ShadBalaTable();
        BhavaBalaTable bhavaBala = new BhavaBalaTable();
        // The table holding Own Sign must come before the Shadbala section.
        assertTrue(shown.indexOf("Own Sign\n") < shown.indexOf("Shadbala\nPlanet\n"));
        assertTrue(shown.contains("Mo\n" + shadBala.table[0][1] + "\n" + shadBala.table[0][2] + "\n"));
        // The Bhava Bala title appears twice with an empty line between, then the column heads and
        // the first house's row.
        assertTrue(shown.contains("Bhava Bala\n\nBhava Bala\nRupas\nRank\n1\n" + bhavaBala.values[0][1] + "\n"));
    }

    @Test
    public void aBirthBeforeSunriseFallsInTheLastThirdOfTheNight() throws Exception {
        main = startApp();
        AppUtils.loadPersonDetails("DOB=12/11/2023|TOB=04:00|Place=Delhi|TZone=05:30:E|TCorr=0|Long=077:13:E|Lat=28:39:N|Name=Dawn|Gender=F");
        SCMainActivity.appUtils.prepareChart();
        // chartData is private, so it is read by reflection.
        DignityChart strengths = ReflectionHelpers.getField(new BhavaBalaTable(), "chartData");
        // the night's thirds go to the Moon, Venus and Mars
        assertEquals(0D, strengths.tribhagaBala.values[1], 0);
        assertEquals(60D, strengths.tribhagaBala.values[5], 0);
    }

    @Test
    public void prashnaChartIsCastForNowAtTheDefaultPlace() throws Exception {
        startWithPerson();
        PrashnaActivity prashna = open(6, PrashnaActivity.class);
        assertTrue(shown(prashna).contains("Chennai  "));
        // the birth chart stays the current one
        assertEquals(7, ZodiacPeriods.signFromDegree(AppUtils.longitudes[1]));
        CalculationParameters birth = AppUtils.birthParams;
        // birthParams is swapped for the question parameters just long enough to compute that
        // chart, then restored; AppUtils.longitudes then hold the question chart for the checks
        // below.
        AppUtils.birthParams = AppUtils.astroParams;
        SCMainActivity.appUtils.prepareChart();
        AppUtils.birthParams = birth;
        assertEquals(ZodiacPeriods.signFromDegree(AppUtils.longitudes[1]), prashna.chartView.signOf(1));
        assertEquals(ZodiacPeriods.signFromDegree(AppUtils.longitudes[10]), prashna.chartView.signOf(10));
    }

    @Test
    public void shodasaVargaScreenShowsTheDivisions() throws Exception {
        startWithPerson();
        String shown = shown(open(7, ShodasaVargaActivity.class));
        assertTrue(shown.contains("Shodasa Varga\n\nLa\nMo\nSu\n"));
        // The Navamsa row reads 11 for both La and Mo, as in the amsaka check.
        assertTrue(shown.contains("Navamsa\n11\n11\n"));
        assertTrue(shown.contains("Vargottama"));
    }

    @Test
    public void yogaListLeadsToTheYogasDescription() throws Exception {
        startWithPerson();
        YogasActivity yogas = open(8, YogasActivity.class);
        ListView list = (ListView) yogas.findViewById(R.id.lvYogas);
        assertTrue(list.getAdapter().getCount() > 0);
        String name = (String) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        String shown = shown(started(yogas, YogasDescActivity.class));
        assertTrue(shown.contains(name + "\n"));
        // the logic lines and the description come from the yoga texts
        assertTrue(shown.matches("(?s).*Logic :\n[A-Z][^\n]+\\.\n\n" + name + ": \\S.*"));
    }

    @Test
    public void subLordScreenShowsTheMoonsStarLord() throws Exception {
        startWithPerson();
        // Each row is body, star, then star lord: Swati's lord is Ra.
        assertTrue(shown(open(9, SubLordActivity.class)).contains("Mo\nSwati\nRa\n"));
    }

    @Test
    public void dasaRowsStartWithRahuAndTapsReachSukshma() throws Exception {
        startWithPerson();
        DasaActivity dasa = open(10, DasaActivity.class);
        ListView list = (ListView) dasa.findViewById(R.id.lvDasa);
        // Swati is the 15th star, and 15 counted in nines from Ashwini lands on the sixth lord,
        // Rahu, so the first dasa row is Rahu's from the birth date.
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Ra <   12/11/2023"));
        list.performItemClick(null, 0, 0);
        DasaBhuktiActivity bhukti = started(dasa, DasaBhuktiActivity.class);
        list = (ListView) bhukti.findViewById(R.id.lvDasa);
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Ra<Ve<12/11/2023"));
        // Row 1 is the second bhukti, the Sun's, whose first paryanthar is also the Sun's.
        list.performItemClick(null, 1, 0);
        DasaParyantharActivity paryanthar = started(bhukti, DasaParyantharActivity.class);
        assertTrue(shown(paryanthar).startsWith("Dasa Paryanthar\n"));
        list = (ListView) paryanthar.findViewById(R.id.lvDasa);
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Ra<Su<Su<31/10/2026"));
        list.performItemClick(null, 0, 0);
        DasaParyantharActivity sukshma = started(paryanthar, DasaParyantharActivity.class);
        assertTrue(shown(sukshma).startsWith("Dasa Sukshma\n"));
        list = (ListView) sukshma.findViewById(R.id.lvDasa);
        // There is one sukshma row for each of the nine lords.
        assertEquals(9, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Ra<Su<Su<Su< 31/10/2026"));
        // the last level leads nowhere
        list.performItemClick(null, 0, 0);
        // Tapping the deepest level queues no new screen.
        assertNull(shadowOf(sukshma).getNextStartedActivity());
    }

    @Test
    public void astroTimeShowsStarAndThithiWithItsMenuAndTitleBarPopups() throws Exception {
        startWithPerson();
        AstroTimeActivity astroTime = open(11, AstroTimeActivity.class);
        String shown = shown(astroTime);
        assertTrue(shown.contains("Star\n:\nSwati\n"));
        assertTrue(shown.contains("Thithi\n:\nAmavasya\n"));
        // A MenuBuilder gives onCreateOptionsMenu a menu to fill without an action bar.
        Menu menu = new MenuBuilder(astroTime);
        astroTime.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.menu_rasi));
        // the title bar's open control shows the open-data popup
        findByTag(astroTime.getWindow().getDecorView(), "Open").performClick();
        // Each control shows a PopupWindow, which the shadow application records as its latest.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getContentView()).contains("Last data\n"));
        // and its more control the enquiry
        findByTag(astroTime.getWindow().getDecorView(), "More").performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(1).performClick();
        assertEquals(EnquiryActivity.class.getName(), shadowOf(astroTime).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void astroDayShowsSunrise() throws Exception {
        startWithPerson();
        String shown = shown(open(12, AstroDayActivity.class));
        assertTrue(shown.contains("Day\n:\nSunday\n"));
        // Sunrise is shown in local clock time, in hours and minutes.
        assertTrue(shown.contains("Sunrise\n:\n06:41\n"));
    }

    @Test
    public void astroDayShowsTheTamilDateInItsWindowOnly() throws Exception {
        startWithPerson();
        AppUtils.setLanguage("TAM");
        // The language is reset in finally, so a failed check cannot leave Tamil in place for
        // later tests.
        try {
            // 2023 is past the window, which ends on 13/04/2021
            assertFalse(shown(open(12, AstroDayActivity.class)).contains("தமிழ் தேதி"));
            // Thai 1 of Sukla (Kali 5091) was 14/01/1990
            AppUtils.loadPersonDetails("DOB=15/01/1990|TOB=10:30|Place=Chennai|TZone=05:30:E|TCorr=0|Long=080:17:E|Lat=13:05:N|Name=Pongal|Gender=M");
            // whole words a line: the Kali year unbroken, the year name in Tamil
            assertTrue(shown(open(12, AstroDayActivity.class)).contains("தமிழ் தேதி\n:\n02  தை 5091\nசுக்ல\n"));
        } finally {
            AppUtils.setLanguage("ENG");
        }
    }
}
