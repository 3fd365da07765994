package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class EnquiryNext extends AvActivity {
    org.json.JSONObject enquiryData;
    android.widget.RadioGroup userTypeGroup, userTimeGroup;
    android.widget.EditText othersText;
    com.avision.components.TimePicker timePicker;
    void submitEnquiry() {
    }
    void showEnquiryResult(String result) {
    }
    static String formatTime(java.util.Calendar time) {
        return "";
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
