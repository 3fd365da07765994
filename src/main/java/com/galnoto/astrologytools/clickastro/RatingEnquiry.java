package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The feedback form that a low rating opens; FeedbackSubmitListener sends it to the server.
 */
public class RatingEnquiry extends AvActivity {
    EditText emailInput, feedbackInput;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_enquiry);
        rootView = findViewById(R.id.rating_root);
        emailInput = (EditText) findViewById(R.id.rating_email);
        feedbackInput = (EditText) findViewById(R.id.rating_feedback);
        // The email box starts with the stored address, which the user can change before sending.
        emailInput.setText(AppUtils.loadUserEmail(this));
        findViewById(R.id.rating_submit).setOnClickListener(new FeedbackSubmitListener(this));
    }
}
