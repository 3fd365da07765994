package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class FreeHoroscopeActivity extends AvActivity {
    static String horoscopeId = "", reportId = "", resultText = "", urlTag = "", chartStyle = "";
    static int firstSpinnerIndex, thirdSpinnerIndex;
    static String timeCorrection = "0";
    com.google.android.gms.maps.model.LatLngBounds placeBounds;
    int placePickerRequestCode;
    static void access$500(FreeHoroscopeActivity activity, String json) {
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
