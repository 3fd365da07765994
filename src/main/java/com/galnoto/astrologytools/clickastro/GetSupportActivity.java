package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: this screen comes with its own issue.
 */
public class GetSupportActivity extends AvActivity {
    android.widget.EditText nameField, emailField, phoneField, queryField;
    android.widget.Button submitButton;
    android.app.ProgressDialog progressDialog;
    static boolean access$100(String email) {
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
