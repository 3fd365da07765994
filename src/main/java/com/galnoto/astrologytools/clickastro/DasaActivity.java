package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class DasaActivity extends AvActivity {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText("not yet");
        setContentView(text);
    }
}
