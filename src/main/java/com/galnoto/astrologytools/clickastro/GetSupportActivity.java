/*
 * Support form. It prefills e-mail and phone from saved values and hands the fields to
 * SubmitClickListener. The fields, button and progress dialog are package-visible so that
 * listeners in this package can reach them.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The support form (grid item Help, settings row 2): SubmitClickListener checks it and
 * SendSupportRequestTask sends it to the server.
 */
public class GetSupportActivity extends AvActivity {
    EditText nameField, emailField, phoneField, queryField;
    Button submitButton;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_support);
        nameField = (EditText) findViewById(R.id.support_name);
        emailField = (EditText) findViewById(R.id.support_email);
        phoneField = (EditText) findViewById(R.id.support_phone);
        queryField = (EditText) findViewById(R.id.support_query);
        emailField.setText(AppUtils.loadUserEmail(this));
        phoneField.setText(AppUtils.phone);
        submitButton = (Button) findViewById(R.id.support_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.support_close).setOnClickListener(new CloseClickListener(this));
        // The dialog is created once per screen and isn't shown here.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onBackPressed() {
        // One listener serves both buttons and tells Stay from Leave by the button index, so Back
        // alone never closes the form.
        ExitDialogListener choice = new ExitDialogListener(this);
        new AlertDialog.Builder(this).setMessage("Leave without sending your question?")
                .setPositiveButton("Stay", choice).setNegativeButton("Leave", choice).show();
    }
}
