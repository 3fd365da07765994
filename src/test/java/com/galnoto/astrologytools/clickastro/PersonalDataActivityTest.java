/*
 * Drives the app's birth-data screens under Robolectric as a user would. Each test starts the app,
 * taps a grid item, fills views and clicks buttons, then builds the next screen from the intent
 * the previous one started, because Robolectric records started activities without launching them.
 * Results come back through receiveResult or through the static state in AppUtils, AppState and
 * PersonalDataActivity, which the assertions read directly. The helpers at the top type into the
 * form, save charts and open the saved-file list. The place tests go through the search and
 * place-modify screens, and the last tests check the backup file and the default place kept in the
 * AppSettings preferences.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.location.places.PickedPlace;
import com.horoscope.astrologytools.clickastro.tam.R;

import almanac.JMSClock.ZodiacPeriods;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The birth form, the place search and places, the saved charts and their backup. */
public class PersonalDataActivityTest extends AppTestCase {
    /**
     * The exact record the form writes for the birth that arunEntered types. Each field appears
     * padded as the form formats it: the typed longitude "83","0","E" becomes 083:00:E, zone
     * "5","30" becomes 05:30, and TCorr=1 comes from spinner position 1.
     */
    private static final String ARUN =
            "DOB=22/07/2009|TOB=06:30|Place=Varanasi|TZone=05:30:E|TCorr=1|Long=083:00:E|Lat=25:19:N|Name=Arun|Gender=F";

    /** The grid item tapped: the screen it opens, built as the app starts it. */
    private static Activity openFromGrid(SCMainActivity main, int position) throws Exception {
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, position, 0);
        // peek leaves the intent queued so that the following getNextStartedActivity can take it.
        // The wait covers a screen that is started after the click returns.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent names the class to build, so whatever screen the item leads to is created
        // with that same intent and taken through setup (create, start, resume).
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /**
     * Sets the text of the EditText with the given id. The cast fails if the id names another kind
     * of view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the shown text of any TextView, EditText included, so field values can be compared as
     * plain strings.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A birth typed into the form as a user does; the date and time as their pickers set them. */
    private static void enter(PersonalDataActivity form, String name, boolean female, int year, int month, int day,
                              int hour, int minute, String place, String[] zone, String[] longitude, String[] latitude) {
        // The fields are filled in a fixed order: name, gender, date and time through the pickers,
        // place, then the nine zone and coordinate fields.
        type(form, R.id.edtPDName, name);
        ((RadioButton) form.findViewById(female ? R.id.radio_female : R.id.radio_male)).setChecked(true);
        // Android date pickers count months from zero, so the calendar month is lowered by one
        // here. The static birthDate and birthTime views are the ones the form reads.
        PersonalDataActivity.birthDate.onDateSet(null, year, month - 1, day);
        PersonalDataActivity.birthTime.onTimeSet(null, hour, minute);
        type(form, R.id.edtPDPlace, place);
        // Rows are zone, longitude and latitude. Columns are the whole part, the minutes and the
        // direction, matching the order of each three-string array passed in.
        int[][] ids = {{R.id.edtPDTimeZoneHour, R.id.edtPDTimeZoneMinute, R.id.edtPDTimeZoneDir},
                {R.id.edtPDLongitudeDegree, R.id.edtPDLongitudeMinute, R.id.edtPDLongitudeDir},
                {R.id.edtPDLatitudeDegree, R.id.edtPDLatitudeMinute, R.id.edtPDLatitudeDir}};
        String[][] values = {zone, longitude, latitude};
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                type(form, ids[i][j], values[i][j]);
    }

    /**
     * Grid position 0 opens the form empty. The Arun birth is typed in and returned unsaved, ready
     * for save or Calculate.
     */
    private static PersonalDataActivity arunEntered(SCMainActivity main) throws Exception {
        PersonalDataActivity form = (PersonalDataActivity) openFromGrid(main, 0);
        enter(form, "Arun", true, 2009, 7, 22, 6, 30, "Varanasi", new String[]{"5", "30", "E"},
                new String[]{"83", "0", "E"}, new String[]{"25", "19", "N"});
        // Position 1 is what the saved record shows as TCorr=1. Other tests reset it to 0 to see
        // it restored.
        PersonalDataActivity.timeCorrectionSpinner.setSelection(1);
        return form;
    }

    /** Save, the file name as given (null: as the dialog offers it). */
    private static void save(PersonalDataActivity form, String fileName) {
        // Save opens a dialog for the file name, and its own Save button writes the file. The
        // dialog must close afterwards, so a name that brings up a further prompt fails here.
        form.findViewById(R.id.btnPDSave).performClick();
        Dialog dialog = latestDialog();
        if (fileName != null)
            ((EditText) dialog.findViewById(R.id.edtPDFileName)).setText(fileName);
        dialog.findViewById(R.id.btnPDSaveFile).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Saved charts live in the app's private PERSON_DATA directory, one file per name. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static File savedFile(String name) {
        return new File(RuntimeEnvironment.getApplication().getDir("PERSON_DATA", 0), name);
    }

    /** Open on the form: the saved files' screen as the form starts it. */
    private static FileOpenActivity openFiles(PersonalDataActivity form) {
        // Open starts the file list for a result, so its intent is taken from the for-result
        // queue, not the plain started-activity queue.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(FileOpenActivity.class, intent).setup().get();
    }

    /**
     * Builds a row for the position straight from the list's adapter instead of looking it up
     * among laid-out children.
     */
    private static View row(FileOpenActivity files, int position) {
        ListView list = (ListView) files.findViewById(R.id.lstFileOpen);
        // No view is passed for reuse, so the adapter inflates a fresh row even though the list is
        // never laid out in the test.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void twoBirthsEachOpenTheChosenChartWithTheirData() throws Exception {
        // Positions used here, such as 0 and 3, are indices into the main screen's grid, not ids.
        SCMainActivity main = startApp();
        // Bhava chosen with no person yet: the form comes first, then Bhava for that person.
        PersonalDataActivity form = (PersonalDataActivity) openFromGrid(main, 3);
        enter(form, "Diwali", false, 2023, 11, 12, 18, 0, "Delhi", new String[]{"05", "30", "E"},
                new String[]{"077", "13", "E"}, new String[]{"28", "39", "N"});
        // Calculate starts the screen that was chosen from the grid, Bhava here. It also fills the
        // static AppUtils fields read by the following assertions.
        form.findViewById(R.id.btnPDCalculate).performClick();
        assertEquals(BhavaActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(12, AppUtils.birthParams.day);
        // The month is stored in calendar terms: 11 was given to enter, 10 reached the picker, and
        // 11 is kept.
        assertEquals(11, AppUtils.birthParams.month);
        // With female false the male radio is checked, which is stored as "M".
        assertEquals("M", AppUtils.gender);
        // the Moon in Tula, Swati
        assertEquals(7, ZodiacPeriods.signFromDegree(AppUtils.longitudes[1]));
        assertEquals(15, ZodiacPeriods.mansionFromDegree(AppUtils.longitudes[1]));
        assertEquals("Diwali", AppState.tabTitles[0]);

        // The Data item: the form shows the current person; the second birth opens the Rasi chart.
        form = (PersonalDataActivity) openFromGrid(main, 0);
        // Reopening the Data item shows the current person's fields, with the longitude degree
        // still padded to "077".
        assertEquals("Diwali", text(form, R.id.edtPDName));
        assertEquals("077", text(form, R.id.edtPDLongitudeDegree));
        enter(form, "Eclipse", true, 2009, 7, 22, 6, 30, "Varanasi", new String[]{"5", "30", "E"},
                new String[]{"83", "0", "E"}, new String[]{"25", "19", "N"});
        form.findViewById(R.id.btnPDCalculate).performClick();
        assertEquals(RasiActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The name, gender, year and longitude of the first person are replaced by the second
        // one's, since AppUtils holds only the current person.
        assertEquals("Eclipse", AppUtils.name);
        assertEquals("F", AppUtils.gender);
        assertEquals(2009, AppUtils.birthParams.year);
        assertEquals(83, AppUtils.birthParams.longitudeDegrees);
        // the total solar eclipse: the Sun and the Moon together in Karkata, Pushya
        assertEquals(4, ZodiacPeriods.signFromDegree(AppUtils.longitudes[1]));
        assertEquals(4, ZodiacPeriods.signFromDegree(AppUtils.longitudes[2]));
        assertEquals(8, ZodiacPeriods.mansionFromDegree(AppUtils.longitudes[1]));
        // Tab titles hold the newest person first and move the earlier one to the next slot.
        assertEquals("Eclipse", AppState.tabTitles[0]);
        assertEquals("Diwali", AppState.tabTitles[1]);
    }

    @Test
    public void placeSearchByPrefixListsPlacesAndATapFillsTheZoneAndCoordinates() throws Exception {
        PersonalDataActivity form = (PersonalDataActivity) openFromGrid(startApp(), 0);
        // The lowercase prefix "mad" still lists Madras and Madurai, so matching ignores case.
        // Malappuram, which shares only "Ma", is left out.
        type(form, R.id.edtPDPlace, "mad");
        form.findViewById(R.id.btnPDSearchPlace).performClick();
        Intent search = shadowOf(form).getNextStartedActivityForResult().intent;
        // The search screen receives the typed text unchanged as its PLACENAME extra.
        assertEquals("mad", search.getStringExtra("com.galnoto.astrologytools.clickastro.PLACENAME"));
        PlaceSearchActivity places = Robolectric.buildActivity(PlaceSearchActivity.class, search).setup().get();
        String listed = texts(places.getWindow().getDecorView());
        // The newline after each name makes the check match a whole listed name, not merely a
        // longer name that starts with it.
        assertTrue(listed.contains("Madras\n"));
        assertTrue(listed.contains("Madurai\n"));
        assertFalse(listed.contains("Malappuram"));
        // The place's row is found by its tag, which holds the place's name.
        findByTag(places.getWindow().getDecorView(), "Madurai").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        // The result is delivered with no data intent. The form therefore fills the place and
        // coordinates from what the search screen left behind, not from result extras.
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, null);
        assertEquals("Madurai", text(form, R.id.edtPDPlace));
        assertEquals("05|30|E", text(form, R.id.edtPDTimeZoneHour) + "|" + text(form, R.id.edtPDTimeZoneMinute) + "|"
                + text(form, R.id.edtPDTimeZoneDir));
        // Degrees are padded to three digits and minutes to two, as in "078|07".
        assertEquals("078|07|E", text(form, R.id.edtPDLongitudeDegree) + "|" + text(form, R.id.edtPDLongitudeMinute) + "|"
                + text(form, R.id.edtPDLongitudeDir));
        assertEquals("09|55|N", text(form, R.id.edtPDLatitudeDegree) + "|" + text(form, R.id.edtPDLatitudeMinute) + "|"
                + text(form, R.id.edtPDLatitudeDir));
    }

    @Test
    public void mapPickFillsTheServersTimeZoneAndThePlacesCoordinates() throws Exception {
        PersonalDataActivity form = (PersonalDataActivity) openFromGrid(startApp(), 0);
        // the picker (Play services) cannot open here: its result arrives as a user's pick would;
        // Port Blair, east of 86.25E, keeps India's time
        Intent pick = new Intent().putExtra(PickedPlace.EXTRA, new PickedPlace("Port Blair", 11.6234, 92.7265));
        // a pick whose time zone the server cannot give leaves the place and its fields as they were
        server.stop();
        // The place and the three coordinate values are joined into one string, so a single
        // comparison shows that none of them changed.
        String before = AppState.placeName + AppState.timeZone + AppState.longitude + AppState.latitude;
        int toasts = ShadowToast.shownToastCount();
        // The pick is fed straight into onActivityResult with the form's own request code, just as
        // the picker would return it.
        form.onActivityResult(form.placePickerRequestCode, Activity.RESULT_OK, pick);
        // The failure is reported only by a toast, so the test waits for the toast count to rise
        // before comparing.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(before, AppState.placeName + AppState.timeZone + AppState.longitude + AppState.latitude);
        assertEquals("Unable to connect to the server. Please try later.", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.caption_loading)).getText().toString());
        // A new server on port 0 takes any free port. The system property tells the app which port
        // to call from now on.
        server = new LocalServer(0, serverData.getRoot()).start();
        System.setProperty(SCMainActivity.SERVER_PROPERTY, "" + server.getPort());
        form.onActivityResult(form.placePickerRequestCode, Activity.RESULT_OK, pick);
        // The fields fill only after the server's reply, so the test waits for the longitude
        // degree to change.
        waitFor(() -> text(form, R.id.edtPDLongitudeDegree).equals("092"));
        assertEquals("05|30|E", text(form, R.id.edtPDTimeZoneHour) + "|" + text(form, R.id.edtPDTimeZoneMinute) + "|"
                + text(form, R.id.edtPDTimeZoneDir));
        // Minutes are cut, not rounded. For 92.7265, 0.7265 × 60 = 43.59, shown as 43. For
        // 11.6234, 0.6234 × 60 = 37.40, shown as 37.
        assertEquals("092|43|E", text(form, R.id.edtPDLongitudeDegree) + "|" + text(form, R.id.edtPDLongitudeMinute) + "|"
                + text(form, R.id.edtPDLongitudeDir));
        assertEquals("11|37|N", text(form, R.id.edtPDLatitudeDegree) + "|" + text(form, R.id.edtPDLatitudeMinute) + "|"
                + text(form, R.id.edtPDLatitudeDir));
    }

    /** The place screen the search started, filled and saved; the search gets its result. */
    private static void savePlace(PlaceSearchActivity search, String name, String latitudeMinute) {
        // The Add Place or Edit button starts the place screen for a result. Its intent is taken
        // here to build that screen and later to route the result back.
        Intent intent = shadowOf(search).getNextStartedActivityForResult().intent;
        PlaceModifyActivity modify = Robolectric.buildActivity(PlaceModifyActivity.class, intent).setup().get();
        int[] ids = {R.id.edtPlaceModiPlace, R.id.edtPlaceModiTimeZoneHour, R.id.edtPlaceModiTimeZoneMinute,
                R.id.edtPlaceModiTimeZoneDir, R.id.edtPlaceModiLongitudeHour, R.id.edtPlaceModiLongitudeMinute,
                R.id.edtPlaceModiLongitudeDir, R.id.edtPlaceModiLatitudeHour, R.id.edtPlaceModiLatitudeMinute,
                R.id.edtPlaceModiLatitudeDir, R.id.edtPlaceModiCountry, R.id.edtPlaceModiState};
        // Only the name and the latitude minutes vary, so each saved place, and each edit, can be
        // told apart by its latitude.
        String[] values = {name, "5", "30", "E", "77", "10", "E", "9", latitudeMinute, "N", "India", "Kerala"};
        for (int i = 0; i < ids.length; i++)
            type(modify, ids[i], values[i]);
        modify.findViewById(R.id.btnPlaceEditSave).performClick();
        assertTrue(modify.isFinishing());
        // The modify screen's result code and intent are handed back to the search screen, as
        // Android would when the modify screen finishes.
        shadowOf(search).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }

    private static Button button(View root, String text) {
        // Searches the view tree depth first for the first Button whose text matches exactly. It
        // returns null when there is none, so a caller that clicks the result fails at once.
        if (root instanceof Button && ((Button) root).getText().toString().equals(text))
            return (Button) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The Edit button on the row of a user's place. */
    private static Button editButton(PlaceSearchActivity search, String place) {
        // The tag marks the place's name view, and its parent is taken as the row. The Edit button
        // is searched for only inside that row, so each place's own Edit is the one clicked.
        return button((View) findByTag(search.getWindow().getDecorView(), place).getParent(), "Edit");
    }

    @Test
    public void addedPlaceIsFoundEditedAndDeletedOneIsNot() throws Exception {
        PersonalDataActivity form = (PersonalDataActivity) openFromGrid(startApp(), 0);
        // "Kumi" matches no stored place, so the search shows its empty message and the Add Place
        // button.
        type(form, R.id.edtPDPlace, "Kumi");
        form.findViewById(R.id.btnPDSearchPlace).performClick();
        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(texts(search.getWindow().getDecorView()).contains("No matching place found"));
        button(search.getWindow().getDecorView(), "Add Place").performClick();
        savePlace(search, "Kumarakom", "35");
        button(search.getWindow().getDecorView(), "Add Place").performClick();
        savePlace(search, "Kumily", "36");
        // With the query still "Kumi", only Kumily is listed, since Kumarakom does not start with
        // it.
        assertTrue(texts(search.getWindow().getDecorView()).contains("Kumily\n"));

        // Edit: the place screen opens with the place's values; saving replaces its line.
        editButton(search, "Kumily").performClick();
        // peek reads the Edit flag without taking the intent, which savePlace then takes.
        assertEquals(1, shadowOf(search).peekNextStartedActivityForResult().intent.getIntExtra("Edit", 0));
        savePlace(search, "Kumily", "37");
        ArrayList found = new ArrayList(), userPlaces = new ArrayList();
        // "Kum" matches both added places. findPlaces puts the user's own places into the second
        // list.
        PlaceSearchActivity.findPlaces(search, "Kum", found, userPlaces);
        assertEquals("[Kumarakom, Kumily]", userPlaces.toString());
        // loadPlaceDetails sets AppState from the stored place, so the edited minutes 37 show as
        // 9.37N. This confirms the edit replaced the earlier 36 rather than adding a line.
        PlaceSearchActivity.loadPlaceDetails(search, "Kumily");
        assertEquals("9.37N", AppState.latitude);

        // Delete, confirmed: the place is gone, the other one stays.
        editButton(search, "Kumily").performClick();
        Intent delete = shadowOf(search).getNextStartedActivityForResult().intent;
        PlaceModifyActivity modify = Robolectric.buildActivity(PlaceModifyActivity.class, delete).setup().get();
        assertEquals("Kumily", text(modify, R.id.edtPlaceModiPlace));
        assertEquals("37", text(modify, R.id.edtPlaceModiLatitudeMinute));
        // Delete first asks for confirmation, then reports "Place Deleted" in a second dialog.
        // idle runs the work each click posts before the next dialog is read.
        modify.findViewById(R.id.btnDeletePlace).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Place Deleted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(modify.isFinishing());
        shadowOf(search).receiveResult(delete, shadowOf(modify).getResultCode(), null);
        // Kumarakom remains but does not start with "Kumi", so the search shows its empty message
        // again.
        assertTrue(texts(search.getWindow().getDecorView()).contains("No matching place found"));
        // The same lists from the first call are passed again. The one-entry result holds only if
        // findPlaces empties them before filling.
        PlaceSearchActivity.findPlaces(search, "Kum", found, userPlaces);
        assertEquals("[Kumarakom]", userPlaces.toString());
        PlaceSearchActivity.loadPlaceDetails(search, "Kumarakom");
        assertEquals("9.35N", AppState.latitude);
    }

    @Test
    public void savedChartIsListedAndOpenedAgainRestoresEveryField() throws Exception {
        SCMainActivity main = startApp();
        PersonalDataActivity form = arunEntered(main);
        // The dialog offers the person's name; with the name cleared, Save stays off.
        form.findViewById(R.id.btnPDSave).performClick();
        Dialog dialog = latestDialog();
        EditText fileName = (EditText) dialog.findViewById(R.id.edtPDFileName);
        Button saveButton = (Button) dialog.findViewById(R.id.btnPDSaveFile);
        assertEquals("Arun", fileName.getText().toString());
        assertTrue(saveButton.isEnabled());
        // A name made only of blanks counts as empty, so Save turns off until a real name is typed
        // back.
        fileName.setText("  ");
        assertFalse(saveButton.isEnabled());
        fileName.setText("Arun");
        assertTrue(saveButton.isEnabled());
        saveButton.performClick();
        // The file holds exactly the one record line, with nothing before or after it.
        assertEquals(ARUN, new String(Files.readAllBytes(savedFile("Arun").toPath())));
        // The same name again asks before it replaces the file.
        form.findViewById(R.id.btnPDSave).performClick();
        // The dialog offers "Arun" again, which now exists, so a replace prompt appears instead of
        // a write.
        latestDialog().findViewById(R.id.btnPDSaveFile).performClick();
        assertEquals("File Name already exists. Do you want to replace?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Another person in the form; Open, the saved chart tapped: the form shows Arun again.
        enter(form, "Someone", false, 2000, 1, 1, 12, 0, "Chennai", new String[]{"05", "30", "E"},
                new String[]{"080", "17", "E"}, new String[]{"13", "05", "N"});
        // Position 0 differs from Arun's TCorr=1, so restoring the record shows up in the spinner
        // check below.
        PersonalDataActivity.timeCorrectionSpinner.setSelection(0);
        form.findViewById(R.id.btnPDOpen).performClick();
        FileOpenActivity files = openFiles(form);
        assertEquals("Saved Files", TitleBar.screenTitle);
        View row = row(files, 0);
        assertEquals("Arun", ((TextView) row.findViewById(R.id.txtFileOpenFileName)).getText().toString());
        // Tapping the row returns RESULT_OK and loads the file into the form. The chosen file's
        // name is also kept in AppState.selectedCountry.
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        assertEquals("Arun", AppState.selectedCountry);
        assertEquals("Arun", text(form, R.id.edtPDName));
        assertTrue(((RadioButton) form.findViewById(R.id.radio_female)).isChecked());
        assertEquals("22/07/2009", PersonalDataActivity.birthDate.getText().toString());
        assertEquals("06:30", PersonalDataActivity.birthTime.getText().toString());
        assertEquals("Varanasi", text(form, R.id.edtPDPlace));
        assertEquals(1, PersonalDataActivity.timeCorrectionSpinner.getSelectedItemPosition());
        // Saving the restored form under a new name writes a record identical to the original, so
        // every field round-trips through open and save.
        save(form, "Arun copy");
        assertEquals(ARUN, new String(Files.readAllBytes(savedFile("Arun copy").toPath())));

        // On a chart screen's open popup: the recent title and the last data open Arun too.
        form.findViewById(R.id.btnPDCalculate).performClick();
        assertEquals("Arun", AppState.tabTitles[0]);
        final String[] opened = new String[1];
        // Takes the place of a chart screen. Only onSuccess records anything: the title the popup
        // reports.
        MessageListener chartScreen = new MessageListener() {
            public void onSuccess(String title) {
                opened[0] = title;
            }

            public void onError(String record) {
            }

            public void onDone() {
            }
        };
        OpenDataListener popup = new OpenDataListener(SCMainActivity.appUtils, main, chartScreen);
        // The birth parameters are cleared before each pick, so the values checked afterwards can
        // only come from the reopened record.
        AppUtils.birthParams = null;
        popup.onActionSelected(0, 1);
        assertEquals("Arun", opened[0]);
        assertEquals(ARUN, AppUtils.personRecord());
        // an hour of summer time, as the form calculated it
        assertEquals(1.0, AppUtils.birthParams.dstCorrection, 0);
        AppUtils.birthParams = null;
        // A second popup entry loads the same record, again starting from cleared birth
        // parameters.
        popup.onActionSelected(0, 5);
        assertEquals(ARUN, AppUtils.personRecord());
    }

    @Test
    public void deleteRemovesTheSavedFile() throws Exception {
        PersonalDataActivity form = arunEntered(startApp());
        // A null name keeps the name the dialog offers, the person's name "Arun".
        save(form, null);
        assertTrue(savedFile("Arun").exists());
        form.findViewById(R.id.btnPDOpen).performClick();
        FileOpenActivity files = openFiles(form);
        row(files, 0).findViewById(R.id.btnFileOpenDelete).performClick();
        // Delete asks first, and the file stays until the positive button is clicked and the
        // posted work has run.
        assertEquals("Delete File?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(savedFile("Arun").exists());
        View empty = row(files, 0);
        // With no files left, the list shows a single placeholder row with its delete button
        // hidden.
        assertEquals("No Files Found", ((TextView) empty.findViewById(R.id.txtFileOpenFileName)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.btnFileOpenDelete).getVisibility());
        empty.performClick();
        // Tapping the placeholder closes the screen with RESULT_CANCELED, so the form gets no
        // file.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(files).getResultCode());
        assertTrue(files.isFinishing());
    }

    @Test
    public void backupWritesAFileHoldingTheSavedRecords() throws Exception {
        // External storage is marked as mounted so the backup can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalDataActivity form = arunEntered(startApp());
        save(form, "Arun");
        // The same person saved under two names gives two entries holding identical records.
        save(form, "Second");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        new BackupClickListener(settings).onClick(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File backup = new File(Environment.getExternalStorageDirectory(), "SCMEPro_DataBackup.dat");
        String written = new String(Files.readAllBytes(backup.toPath()));
        // The file is a checksum, a '#', then the data. The first '#' is the split point, which
        // works because the records contain no '#'.
        String data = written.substring(written.indexOf('#') + 1);
        assertEquals(AppUtils.checksum(data), written.substring(0, written.indexOf('#')));
        // Each entry in the data is the file name, a bar, then the record as saved.
        assertTrue(data.contains("Arun|" + ARUN));
        assertTrue(data.contains("Second|" + ARUN));
        assertEquals("Backup File SCMEPro_DataBackup.dat Created.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultPlaceChosenFromTheSearchIsKept() throws Exception {
        startApp();
        DefaultPlaceActivity choose = Robolectric.buildActivity(DefaultPlaceActivity.class).setup().get();
        type(choose, R.id.edtDefaultPlaceSearch, "Mad");
        choose.findViewById(R.id.btnDefaultPlaceSearch).performClick();
        ListView list = (ListView) choose.findViewById(R.id.lstDefaultPlace);
        // "Mad" lists two places.
        assertEquals(2, list.getAdapter().getCount());
        choose.findViewById(R.id.btnDefaultPlaceSave).performClick();
        // Save with no place chosen leaves the screen open.
        assertFalse(choose.isFinishing());
        // The row's view is built from the adapter and clicked at position 1, which is Madurai in
        // this list.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        choose.findViewById(R.id.btnDefaultPlaceSave).performClick();
        assertTrue(choose.isFinishing());
        SharedPreferences prefs = choose.getSharedPreferences("AppSettings", 0);
        assertEquals("Madurai", prefs.getString("Place", ""));
        // Preferences keep each value as one string, with degree and minutes joined by a dot, as
        // in 05.30E and 078.07E, unlike the form's separate fields.
        assertEquals("05.30E", prefs.getString("TimeZone", ""));
        assertEquals("078.07E", prefs.getString("Longitude", ""));
        assertEquals("09.55N", prefs.getString("Latitude", ""));
        // Choosing a default place leaves AppUtils.astroParams unset.
        assertNull(AppUtils.astroParams);
    }
}
