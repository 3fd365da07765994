/*
 * Second page of the enquiry. It takes the JSON built on the first page and wires radio groups, a
 * call-back check box and a time picker to listeners. On Submit it shows progress and runs
 * EnquirySubmitTask; the result text then appears in a dialog whose OK closes the page.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.avision.components.TimePicker;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The second page of the enquiry: who the user is and when to call back; Submit sends the whole
 * enquiry to the server.
 */
public class EnquiryNext extends AvActivity {
    JSONObject enquiryData;
    RadioGroup userTypeGroup, userTimeGroup;
    EditText othersText;
    TimePicker timePicker;

    /**
     * Gives 24-hour time with English digits, so 2:05 pm becomes "14:05".
     */
    static String formatTime(Calendar time) {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(time.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_next);
        // A missing or malformed extra leaves an empty object instead of crashing the page.
        try {
            enquiryData = new JSONObject(getIntent().getStringExtra("enquiry"));
        } catch (Exception e) {
            enquiryData = new JSONObject();
        }
        userTypeGroup = (RadioGroup) findViewById(R.id.enq_user_type);
        userTimeGroup = (RadioGroup) findViewById(R.id.enq_user_time);
        othersText = (EditText) findViewById(R.id.others_txt);
        timePicker = (TimePicker) findViewById(R.id.time_txt);
        userTypeGroup.setOnCheckedChangeListener(new UserTypeRadioListener(this));
        userTimeGroup.setOnCheckedChangeListener(new UserTimeRadioListener(this));
        ((CheckBox) findViewById(R.id.enq_call_back)).setOnCheckedChangeListener(new CallBackCheckListener(this));
        findViewById(R.id.enq_submit).setOnClickListener(new EnquirySubmitListener(this));
        findViewById(R.id.enq_back).setOnClickListener(new EnquiryBackListener(this));
    }

    /** Leaving this page still sends the contact details, unless the user stays. */
    @Override
    public void onBackPressed() {
        // One listener handles both buttons and tells Stay from Send by the button index it is
        // given.
        EnquiryCancelListener choice = new EnquiryCancelListener(this);
        new AlertDialog.Builder(this).setMessage("Send the enquiry without these details?")
                .setPositiveButton("Stay", choice).setNegativeButton("Send", choice).show();
    }

    void submitEnquiry() {
        // The progress shown here is hidden in showEnquiryResult, so the result has to come back
        // through that method for it to close.
        AppUtils.showProgress(this);
        new EnquirySubmitTask(this).execute();
    }

    void showEnquiryResult(String result) {
        AppUtils.hideProgress();
        // The dialog can't be cancelled, so the page closes only through OK.
        new AlertDialog.Builder(this).setCancelable(false).setMessage(result)
                .setPositiveButton("OK", new EnquiryResultListener(this)).show();
    }
}
