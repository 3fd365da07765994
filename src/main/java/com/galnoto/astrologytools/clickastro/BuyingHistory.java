package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class BuyingHistory extends AvActivity implements android.widget.AdapterView.OnItemClickListener {
    org.json.JSONArray purchases;
    android.os.Handler handler = new android.os.Handler();
    org.json.JSONObject getHistoryEntry(int position) {
        return null;
    }
    static org.json.JSONObject entryAt(BuyingHistory history, int position) {
        return null;
    }
    static String formatDate(String purchaseTime) {
        return purchaseTime;
    }
    static String getISDate(String purchaseTime) {
        return purchaseTime;
    }
    static void clearEntry(BuyingHistory history, int position) {
    }
    static void removeEntry(BuyingHistory history, int position) {
    }
    void showMessage(String message) {
    }
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
