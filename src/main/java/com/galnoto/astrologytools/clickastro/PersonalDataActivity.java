package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class PersonalDataActivity extends AvActivity {
    static android.widget.EditText nameText, placeText, timeZoneHoursText, timeZoneMinutesText, timeZoneDirectionText,
            longitudeDegreesText, longitudeMinutesText, longitudeDirectionText, latitudeDegreesText, latitudeMinutesText,
            latitudeDirectionText;
    static com.avision.components.DPButton birthDate, birthTime;
    static android.widget.Spinner timeCorrectionSpinner;
    app.util.Almanac numberFormatter = new app.util.Almanac();
    android.content.Context context;
    com.google.android.gms.maps.model.LatLngBounds bounds;
    int placePickerRequestCode;
    com.google.android.gms.maps.model.LatLng placeLatLng;
    boolean fileExists(PersonalDataActivity activity, String fileName) {
        return false;
    }
    static void saveFile(PersonalDataActivity activity, String content, String fileName, android.app.Dialog dialog) {
    }
    void refresh() {
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
