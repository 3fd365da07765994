package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class EnquiryActivity extends AvActivity {
    String locality, adminArea, countryName;
    com.google.android.gms.maps.model.LatLngBounds placeFields;
    int placeRequestCode;
    static void access$100(EnquiryActivity activity) {
    }
    static boolean isValidEmail(String email) {
        return false;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
