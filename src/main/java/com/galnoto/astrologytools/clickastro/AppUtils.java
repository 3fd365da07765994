/*
 * Holds the whole app's state in static fields that every screen shares, so only one chart is
 * current at a time. The constructor must run first: it stores the application context that the
 * settings, language, chart and logging helpers read, gives the device a lasting id, then loads
 * the saved settings and language. A person travels as one "key=value|..." line: loadPersonDetails
 * parses it into birthParams, then prepareChart casts it with castChart, applies the ayanamsa
 * through Almanac.computePositions and fills longitudes and offsets. personRecord writes the same
 * line back, and keepLastData and openLastData use it to reopen the last chart.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.CRC32;

import app.model.MuhurthamFinder;
import app.util.Almanac;
import app.util.ChartInput;
import av.horoscope.Horoscope;
import av.horoscope.planets.SettingsSnapshot;
import av.horoscope.util.CalculationParameters;

/**
 * The app's shared state and helpers: the current person's birth record and chart, the
 * calculation settings, the language, and the screen, file and server helpers every screen uses.
 */
public final class AppUtils {

    /** Preference keys of the calculation settings, in the AppSettings file. */
    static final String AYANAMSA = "Ayanamsa", AYANAMSA_YEAR = "AyanamsaYear", AYANAMSA_RATE = "AyanamsaRate",
            HOUSE_SYSTEM = "HouseSystem", EXTRA_PLANET = "ExtraPlanet", YEAR_TYPE = "YearType", DAY_START = "DayStart";

    /** The current person's birth moment and place. */
    public static CalculationParameters birthParams;
    /** Now, at the default place (the query chart). */
    public static CalculationParameters astroParams;
    /** The marriage partner's positions as the ephemeris gives them, before Almanac.computePositions. */
    public static double[] partnerPositions;
    /**
     * name, gender and timeCorrection belong to the current person: loadPersonDetails sets them,
     * and personRecord writes them back out.
     */
    public static String name = "";
    public static String gender = "M";
    public static int timeCorrection;

    /** The sidereal positions of the current chart, as Almanac.computePositions gives them. */
    public static double[] longitudes = new double[45];
    /** The house cusps 1 to 12. */
    public static double[] offsets = new double[13];

    // Calculation settings: ayanamsa mode "0" to "4" with the base year and yearly rate of mode 4;
    // house system ("0": houses are signs); the 11th body shown or not; dasa year (0: 365.25 days,
    // else 360); the day starts at sunrise ("1") or midnight.
    public static String ayanamsaMode = "0";
    public static int ayanamsaYear = 285;
    public static double ayanamsaRate = 50.3;
    public static String chartMode = "0";
    public static String extraPlanetOption = "No";
    public static int yearType = 0;
    public static String dayStartFlag = "1";
    /**
     * Passed as the third argument of Horoscope.setLocation in castChart, next to the longitude
     * and latitude in radians.
     */
    public static int altitude = 1;
    public static String productCode = "SCMETAM10";
    /**
     * setLanguage sets this to the same code as language every time it runs.
     */
    public static String reportLanguage = "ENG";

    public static String language = "ENG";
    /**
     * These faces keep the platform defaults until applyLanguage replaces them.
     */
    public static Typeface typeface = Typeface.DEFAULT;
    public static Typeface boldTypeface = Typeface.DEFAULT_BOLD;
    public static Typeface kannadaTypeface = Typeface.DEFAULT;

    public static com.google.android.gms.analytics.Tracker tracker;
    public static com.facebook.ads.AdView bannerAdView;
    public static String appVersion = "";
    public static String installReferrer = "";
    public static String place = "";
    public static String phone = "";

    /**
     * The application context rather than an activity, set once by the constructor; every method
     * that reads it throws a NullPointerException until an AppUtils has been made.
     */
    private static Context context;
    /**
     * At most one busy dialog exists, because showProgress always hides the previous one first.
     */
    private static ProgressDialog progress;
    /**
     * The last Places client; placeDetails disconnects it before making a new one, so older
     * clients do not stay connected.
     */
    private static GoogleApiClient placesClient;

    public MuhurthamFinder muhurthaCalculator;

    public AppUtils(Context context) {
        // Keeping the application context lets the static field outlive the screen that made this
        // object.
        AppUtils.context = context.getApplicationContext();
        DeviceInfo.appContext = AppUtils.context;
        appVersion = getVersionName(context, context.getPackageManager());
        SharedPreferences prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        // The device id is made only once: taken from memory, else from preferences, else a new
        // random UUID with its dashes removed (32 hex digits), which commit writes to disk at
        // once.
        if (DeviceInfo.deviceId.isEmpty()) {
            DeviceInfo.deviceId = prefs.getString("DeviceId", "");
            if (DeviceInfo.deviceId.isEmpty()) {
                DeviceInfo.deviceId = java.util.UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("DeviceId", DeviceInfo.deviceId).commit();
            }
        }
        loadSettings();
        // Uses the saved language, or the current value (ENG by default) when none is saved.
        setLanguage(prefs.getString("Language", language));
    }

    /** Reads the calculation settings saved by the settings screen. */
    public final void loadSettings() {
        SharedPreferences prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        // Each read falls back to the value already in the field, so a key that was never saved
        // keeps the default above.
        ayanamsaMode = prefs.getString(AYANAMSA, ayanamsaMode);
        ayanamsaYear = prefs.getInt(AYANAMSA_YEAR, ayanamsaYear);
        // The rate is stored as a float, so it comes back at float precision: 50.3 reads back as
        // about 50.29999923706055.
        ayanamsaRate = prefs.getFloat(AYANAMSA_RATE, (float) ayanamsaRate);
        chartMode = prefs.getString(HOUSE_SYSTEM, chartMode);
        extraPlanetOption = prefs.getString(EXTRA_PLANET, extraPlanetOption);
        yearType = prefs.getInt(YEAR_TYPE, yearType);
        dayStartFlag = prefs.getString(DAY_START, dayStartFlag);
    }

    /**
     * Writes to a preferences file named after the package, not to AppSettings, and commits before
     * returning.
     */
    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static String getLanguage() {
        return language;
    }

    /** Font files in the assets for the scripts of the languages other than English. */
    private static final String[][] FONTS = {{"TAM", "fonts/NotoSansTamil-Regular.ttf"},
            {"MAL", "fonts/NotoSansMalayalam-Regular.ttf"}, {"KAN", "fonts/NotoSansKannada-Regular.ttf"},
            {"TEL", "fonts/NotoSansTelugu-Regular.ttf"}, {"HIN", "fonts/NotoSansDevanagari-Regular.ttf"},
            {"MAR", "fonts/NotoSansDevanagari-Regular.ttf"}};

    /**
     * Switches the labels and fonts to a language code (ENG, TAM, ...); English when it has no labels.
     * The label files of the Indian scripts are UTF-8, the English one ISO-8859-1.
     */
    public static void setLanguage(String code) {
        try {
            // The encoding is set before the labels load; on failure the language and the encoding
            // both go back to English together.
            AppState.textEncoding = code.equals("ENG") ? "ISO-8859-1" : "UTF-8";
            new Almanac().loadLabels(code);
            // language changes only after loadLabels succeeds, so a code that fails never becomes
            // current.
            language = code;
        } catch (Exception e) {
            // Any failure, such as a code with no labels, falls back to English; if English also
            // fails, that error is dropped.
            language = "ENG";
            AppState.textEncoding = "ISO-8859-1";
            try {
                new Almanac().loadLabels(language);
            } catch (Exception ignored) {
            }
        }
        // reportLanguage takes the language that actually loaded; the rows copied next are clones,
        // so later edits to labelTableAlt do not reach labelTable, and only labelTableAlt.length
        // rows are copied.
        reportLanguage = language;
        // The star-match screen reads its rasi and star names from the second table.
        for (int i = 0; i < AppState.labelTableAlt.length; i++)
            AppState.labelTableAlt[i] = AppState.labelTable[i].clone();
        // Fonts are set last, so they match the language that loaded, English after a fallback.
        applyLanguage();
    }

    /** Sets the fonts and text sizes of the current language. */
    public static void applyLanguage() {
        // Starts from the default font, which ENG and any code missing from FONTS keep; a matching
        // entry loads its font from the assets.
        typeface = Typeface.DEFAULT;
        for (String[] font : FONTS)
            if (font[0].equals(language))
                typeface = Typeface.createFromAsset(context.getAssets(), font[1]);
        // The bold face is derived from whichever regular face was just chosen.
        boldTypeface = Typeface.create(typeface, Typeface.BOLD);
        kannadaTypeface = Typeface.createFromAsset(context.getAssets(), FONTS[2][1]);
        // The sizes are reset on every call; wrapText reads bodyTextSize as sp.
        AppState.headingTextSize = 16;
        AppState.bodyTextSize = 14;
    }

    /** Calculates the current person's chart into longitudes and offsets. */
    public final void prepareChart() {
        // Precondition: birthParams is set, since its date and place are read straight away.
        CalculationParameters params = birthParams;
        Horoscope horoscope = castChart(params);
        ChartInput input = new ChartInput();
        // The ayanamsa settings and the birth date go with the raw positions into
        // Almanac.computePositions, which returns the sidereal positions.
        input.ayanamsaMode = ayanamsaMode;
        input.ayanamsaYear = ayanamsaYear;
        input.ayanamsaRate = ayanamsaRate;
        input.day = params.day;
        input.month = params.month;
        input.year = params.year;
        input.longitudes = horoscope.getListener().getPositions();
        double[] positions = Almanac.computePositions(input);
        // Copies exactly 45 values into the existing array instead of replacing it, so code
        // holding the array sees the new chart; computePositions must return at least 45 values.
        System.arraycopy(positions, 0, longitudes, 0, longitudes.length);
        // The listener's getSpeeds array is read as the cusps, and entries 1 to 12 are copied;
        // offsets[0] keeps whatever it held.
        double[] cusps = horoscope.getListener().getSpeeds();
        for (int i = 1; i <= 12; i++)
            offsets[i] = cusps[i];
        // Saves the sign of longitudes[10] as currentLagna and the mansion of longitudes[1] as
        // currentStar in AppSettings.
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                .putInt("currentLagna", almanac.JMSClock.ZodiacPeriods.signFromDegree(longitudes[10]))
                .putInt("currentStar", almanac.JMSClock.ZodiacPeriods.mansionFromDegree(longitudes[1])).commit();
    }

    /** The calculated chart of a birth record: its listener holds the ephemeris positions and the cusps. */
    static Horoscope castChart(CalculationParameters params) {
        Horoscope horoscope = new Horoscope();
        horoscope.setListener(new SettingsSnapshot(params));
        // The direction letters ignore case: anything but S counts as north, and anything but E
        // counts as west.
        int latSign = params.latitudeDirection.toUpperCase().equals("S") ? -1 : 1;
        // East longitudes and east zones turn negative, so the values passed on count west as
        // positive. Example: 80°15' E gives -(80 + 15/60) = -80.25 degrees, about -1.4006 radians.
        int lonSign = params.longitudeDirection.toUpperCase().equals("E") ? -1 : 1;
        int zoneSign = params.zoneDirection.toUpperCase().equals("E") ? -1 : 1;
        double lon = lonSign * (params.longitudeDegrees + params.longitudeMinutes / 60.0) * Math.PI / 180.0;
        double lat = latSign * (params.latitudeDegrees + params.latitudeMinutes / 60.0) * Math.PI / 180.0;
        // The zone is in hours, also west-positive, less the daylight correction: 5:30 E gives
        // -5.5, and with dstCorrection 1 it gives -6.5.
        double tz = zoneSign * (params.zoneHours + params.zoneMinutes / 60.0) - params.dstCorrection;
        horoscope.setLocation(lon, lat, altitude);
        horoscope.setDate(params.day, params.month, params.year, params.hour, params.minute, tz);
        // calculate runs after the location and date are set, so it uses them.
        horoscope.calculate();
        return horoscope;
    }

    /** Puts a loaded chart's title first among the three recent titles. */
    public static void applyTitle(String title) {
        // A title already in the list moves up to the first slot; a new one pushes the others down
        // and drops the third.
        String[] titles = AppState.tabTitles;
        int at = 2;
        for (int i = 0; i < 3; i++)
            if (title.equals(titles[i]))
                at = i;
        // Example: with titles [A, B, C], B gives [B, A, C], and D (at = 2) gives [D, A, B].
        for (int i = at; i > 0; i--)
            titles[i] = titles[i - 1];
        titles[0] = title;
        AppState.currentTab = 0;
    }

    /** The current person as one saved line, in the format SaveClickListener writes. */
    public static String personRecord() {
        // Precondition: birthParams is set. Numbers are padded to 2 or 3 characters by
        // Almanac.padLeft, and loadPersonDetails reads this layout back; the place and the name
        // are written as they are.
        CalculationParameters p = birthParams;
        return "DOB=" + Almanac.padLeft("" + p.day, 2) + "/" + Almanac.padLeft("" + p.month, 2) + "/" + p.year
                + "|TOB=" + Almanac.padLeft("" + p.hour, 2) + ":" + Almanac.padLeft("" + p.minute, 2)
                + "|Place=" + p.place
                + "|TZone=" + Almanac.padLeft("" + p.zoneHours, 2) + ":" + Almanac.padLeft("" + p.zoneMinutes, 2) + ":" + p.zoneDirection
                + "|TCorr=" + timeCorrection
                + "|Long=" + Almanac.padLeft("" + p.longitudeDegrees, 3) + ":" + Almanac.padLeft("" + p.longitudeMinutes, 2) + ":" + p.longitudeDirection
                + "|Lat=" + Almanac.padLeft("" + p.latitudeDegrees, 2) + ":" + Almanac.padLeft("" + p.latitudeMinutes, 2) + ":" + p.latitudeDirection
                + "|Name=" + name + "|Gender=" + gender;
    }

    /** Makes a saved line the current person. */
    public static void loadPersonDetails(String record) {
        // Starts from a fresh parameters object, so a field missing from the line keeps
        // CalculationParameters' default, while name, gender and timeCorrection keep their earlier
        // values.
        CalculationParameters p = new CalculationParameters();
        // Fields split on |, and each value splits on / and :, so "DOB=05/03/1990" gives [05, 03,
        // 1990] and "Long=080:15:E" gives [080, 15, E].
        for (String field : record.trim().split("\\|")) {
            // A field without = makes substring(0, -1) throw, and an unreadable number throws from
            // parseInt; every caller shown catches Exception.
            String key = field.substring(0, field.indexOf('='));
            String[] v = field.substring(field.indexOf('=') + 1).split("[/:]");
            if (key.equals("DOB")) {
                p.day = Integer.parseInt(v[0]);
                p.month = Integer.parseInt(v[1]);
                p.year = Integer.parseInt(v[2]);
            } else if (key.equals("TOB")) {
                p.hour = Integer.parseInt(v[0]);
                p.minute = Integer.parseInt(v[1]);
            } else if (key.equals("Place")) {
                // Place and Name take the raw text after "Place=" (6 characters) and "Name=" (5
                // characters), so any / or : inside them is kept.
                p.place = field.substring(6);
            } else if (key.equals("TZone")) {
                p.zoneHours = Integer.parseInt(v[0]);
                p.zoneMinutes = Integer.parseInt(v[1]);
                p.zoneDirection = v[2];
            } else if (key.equals("TCorr")) {
                // The time correction's position is its hours of daylight saving.
                p.dstCorrection = timeCorrection = Integer.parseInt(v[0]);
            } else if (key.equals("Long")) {
                p.longitudeDegrees = Integer.parseInt(v[0]);
                p.longitudeMinutes = Integer.parseInt(v[1]);
                p.longitudeDirection = v[2];
            } else if (key.equals("Lat")) {
                p.latitudeDegrees = Integer.parseInt(v[0]);
                p.latitudeMinutes = Integer.parseInt(v[1]);
                p.latitudeDirection = v[2];
            } else if (key.equals("Name")) {
                name = field.substring(5);
            } else if (key.equals("Gender")) {
                gender = v[0];
            }
        }
        // birthParams is replaced only after every field has parsed, so a failure leaves it
        // unchanged, though name, gender and timeCorrection may already have changed.
        birthParams = p;
    }

    /**
     * Reads the whole file, decodes it in the default charset, trims it and returns the last line;
     * an empty file gives "", which loadPersonDetails then rejects by throwing.
     */
    private static String readLastLine(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        byte[] data = new byte[(int) file.length()];
        int read = 0;
        while (read < data.length)
            read += in.read(data, read, data.length - read);
        in.close();
        String[] lines = new String(data).trim().split("\n");
        return lines[lines.length - 1];
    }

    /** Opens a saved chart by its file name and tells the listener its title. */
    public static void loadSelection(String fileName, Context context, MessageListener listener) {
        // Files sit in the app's private PERSON_DATA directory. On any read or parse failure a
        // toast shows and the method returns before prepareChart, so the old chart stays and the
        // listener is not called.
        File file = new File(context.getDir("PERSON_DATA", Context.MODE_PRIVATE), fileName);
        try {
            loadPersonDetails(readLastLine(file));
        } catch (Exception e) {
            Toast.makeText(context, "No saved data for " + fileName, Toast.LENGTH_SHORT).show();
            return;
        }
        // Needs SCMainActivity.appUtils to be set, because prepareChart is an instance method.
        SCMainActivity.appUtils.prepareChart();
        listener.onSuccess(fileName);
    }

    /** Keeps the recent titles and a person's saved line as the last data, as the chart screens do when left. */
    static void keepLastData(Context context, String record) {
        // The titles go to AppSettings, and the record overwrites LastData/last_data, so
        // openLastData reads one line; write errors are dropped.
        context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("LastSaved[0]", AppState.tabTitles[0])
                .putString("LastSaved[1]", AppState.tabTitles[1]).putString("LastSaved[2]", AppState.tabTitles[2]).commit();
        try {
            FileOutputStream stream = new FileOutputStream(new File(context.getDir("LastData", Context.MODE_PRIVATE), "last_data"));
            stream.write(record.getBytes());
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /** Opens the chart that was current when a chart screen was last left. */
    public static void openLastData(Context context, MessageListener listener) {
        File file = new File(context.getDir("LastData", Context.MODE_PRIVATE), "last_data");
        try {
            loadPersonDetails(readLastLine(file));
        } catch (Exception e) {
            Toast.makeText(context, "No last data", Toast.LENGTH_SHORT).show();
            return;
        }
        SCMainActivity.appUtils.prepareChart();
        // Reports the person's name as the title, where loadSelection reports the file name.
        listener.onSuccess(name);
    }

    /**
     * The partner chosen on the partner screen, the saved chart titled AppState.placeName: its
     * positions go to partnerPositions (null when it cannot be read), for the marriage muhurtham;
     * the current person stays.
     */
    public static void applySelectedPlace() {
        // loadPersonDetails overwrites the shared birthParams, name, gender and timeCorrection, so
        // all four are saved first and restored afterwards, whether the partner loads or not.
        CalculationParameters own = birthParams;
        String ownName = name, ownGender = gender;
        int ownCorrection = timeCorrection;
        try {
            loadPersonDetails(readLastLine(new File(context.getDir("PERSON_DATA", Context.MODE_PRIVATE), AppState.placeName)));
            // These are the raw ephemeris positions, without the ayanamsa step that prepareChart
            // adds.
            partnerPositions = castChart(birthParams).getListener().getPositions();
        } catch (Exception e) {
            partnerPositions = null;
        }
        birthParams = own;
        name = ownName;
        gender = ownGender;
        timeCorrection = ownCorrection;
    }

    /** Asks the Places API for the details of the place that a map pick's result carries. */
    static PendingResult placeDetails(Activity owner, android.content.Intent data) {
        if (placesClient != null)
            placesClient.disconnect();
        GoogleApiClient client = new GoogleApiClient.Builder(owner.getApplicationContext()).addApi(Places.GEO_DATA_API).build();
        placesClient = client;
        client.connect();
        // PlacePicker.getPlace reads the picked place from the result intent; its id is looked up
        // on the new client, and the caller gets the pending result to wait on.
        return Places.GeoDataApi.getPlaceById(client, PlacePicker.getPlace(owner, data).getId());
    }

    /** The open-data popup of the chart screens: recent charts, a saved file, the last data. */
    public final void showList(View anchor, Activity activity) {
        // Action ids 1 to 3 are the recent title slots, shown only when not empty, 4 opens a file
        // and 5 the last data. The activity must implement MessageListener, or the cast throws.
        ActionPopupWindow popup = new ActionPopupWindow(activity);
        for (int i = 0; i < 3; i++)
            if (AppState.tabTitles[i] != null && !AppState.tabTitles[i].isEmpty())
                popup.addAction(new LabelledIcon(i + 1, AppState.tabTitles[i]));
        popup.addAction(new LabelledIcon(4, "Open file"));
        popup.addAction(new LabelledIcon(5, "Last data"));
        popup.setActionListener(new OpenDataListener(this, activity, (MessageListener) activity));
        popup.showAt(anchor);
    }

    /** A busy indicator while a screen builds; hideProgress takes it away. */
    public static void showProgress(Context context) {
        // Only an Activity can host the dialog; with another context nothing is shown, though any
        // old dialog is still hidden.
        hideProgress();
        if (context instanceof Activity) {
            progress = new ProgressDialog(context);
            progress.setMessage("Please wait...");
            progress.show();
        }
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        // The field is cleared even when the dialog was not showing, so the next showProgress
        // starts fresh.
        progress = null;
    }

    /** Keeps the open chart screens, up to five, so that they can be left together. */
    public static void registerActivity(Activity activity) {
        // Once the stack is full, further screens are not kept.
        if (AppState.activityStackSize < AppState.activityStack.length)
            AppState.activityStack[AppState.activityStackSize++] = activity;
    }

    /** Leaving a chart screen keeps its person as the last data. */
    public static void handleBackPress(Activity activity) {
        if (activity instanceof MessageListener && birthParams != null)
            ((MessageListener) activity).onError(personRecord());
        // Removes the screen by shifting the later entries down one and clearing the freed last
        // slot; a screen not in the stack is still finished.
        for (int i = 0; i < AppState.activityStackSize; i++)
            if (AppState.activityStack[i] == activity) {
                System.arraycopy(AppState.activityStack, i + 1, AppState.activityStack, i, AppState.activityStackSize - i - 1);
                AppState.activityStack[--AppState.activityStackSize] = null;
                break;
            }
        activity.finish();
    }

    public static void trackScreen(String screen, Context context) {
        AvActivity.logEvent(screen, context);
    }

    /** The rt= value of a server request: plain Base64. */
    public static String encode(String text) {
        return Almanac.encodeBase64(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when the service is missing, there is no active network, or it is not connected.
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * CRC-32 of the default-charset bytes, in lowercase hex without leading zeros, so the result
     * can be shorter than 8 characters.
     */
    public static String checksum(String data) {
        CRC32 crc = new CRC32();
        crc.update(data.getBytes());
        return Long.toHexString(crc.getValue());
    }

    /**
     * Null on any parse failure or bad pattern. Parsing is lenient, so with "yyyy-MM-dd" the text
     * "2020-13-01" rolls over into January 2021.
     */
    public static Calendar parseDate(String text, String format) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(format, Locale.US).parse(text));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCurrentTime() {
        // Device-local time in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String getVersionName(Context context, PackageManager manager) {
        try {
            // Gives an empty string when the package info cannot be read; getVersionCode gives 0
            // in that case.
            return manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context, PackageManager manager) {
        try {
            return manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The user's e-mail as given in the contact dialog; also fills place and phone. */
    public static String loadUserEmail(Context context) {
        // Besides the e-mail, fills place from AppSettings and phone from DeviceInfo.
        place = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("Place", "");
        phone = DeviceInfo.contactPhone;
        return DeviceInfo.contactEmail;
    }

    private static com.google.android.gms.ads.InterstitialAd interstitial;

    /** Shows the interstitial ad once it has loaded; until then asks the ad service for one. */
    public static void showAd(Context context) {
        // The first call starts a load and shows nothing; a later call after loading shows the ad
        // and drops it, so the next call loads a new one; a call while still loading does nothing.
        if (isAdAvailable()) {
            interstitial.show();
            interstitial = null;
        } else if (interstitial == null) {
            interstitial = new com.google.android.gms.ads.InterstitialAd(context);
            interstitial.setAdUnitId(context.getString(com.horoscope.astrologytools.clickastro.tam.R.string.admob_ad_interstitial_id));
            interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    public static boolean isAdAvailable() {
        return interstitial != null && interstitial.isLoaded();
    }

    /** Full access: the app is not in its limited mode. */
    public static boolean hasFullAccess(Context context) {
        // The context is not used; the result is true in every chart mode but ModeZ.
        return SCMainActivity.chartMode != ChartMode.ModeZ;
    }

    /** Breaks a text into lines no wider than the width, in the table's text size. */
    public static String wrapText(String text, int width, Context context) {
        // The width is in pixels, and the text size converts bodyTextSize from sp. A single word
        // wider than the width still stands whole on its own line.
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, AppState.bodyTextSize,
                context.getResources().getDisplayMetrics()));
        StringBuilder result = new StringBuilder();
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            // A break happens only when the line already holds a word, so the first word of each
            // line is always taken.
            if (!line.isEmpty() && paint.measureText(longer) > width) {
                result.append(line).append('\n');
                line = word;
            } else {
                line = longer;
            }
        }
        return result.append(line).toString();
    }

    /** The number of line breaks in a text. */
    public static int countLines(String text) {
        // Counts breaks, not lines: a text of two lines gives 1.
        int count = 0;
        for (int i = 0; i < text.length(); i++)
            if (text.charAt(i) == '\n')
                count++;
        return count;
    }

    /**
     * Breaks a text into lines at its spaces, each line holding as many whole words as fit in the
     * given number of characters; a longer word stands whole on its own line.
     */
    public static String convertText(String text, int length) {
        // line starts as null, so the first word is taken with no space in front; the split limit
        // of -1 keeps empty words, so runs of spaces survive.
        StringBuilder result = new StringBuilder();
        String line = null;
        for (String word : text.split(" ", -1)) {
            if (line == null)
                line = word;
            else if (line.length() + 1 + word.length() <= length)
                line += " " + word;
            else {
                result.append(line).append("\n");
                line = word;
            }
        }
        return result.append(line).toString();
    }

    /**
     * Both logging helpers use the stored context, so the constructor must have run.
     */
    public static void onPlaceSave() {
        AvActivity.logEvent("place_save", context);
    }

    public static void onPlaceDelete() {
        AvActivity.logEvent("place_delete", context);
    }
}
