/*
 * First page of the enquiry form. It prefills e-mail, phone and place from saved values and lets
 * the user pick a place on a map. On Next it checks the fields in order, builds a JSON object of
 * the contact details with the product code and device id, and opens EnquiryNext with that JSON as
 * the "enquiry" string extra. A map pick fills locality, adminArea and countryName, which only add
 * to what was typed.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contact page of the enquiry for the full version; Next checks it and goes on to EnquiryNext
 * with the details.
 */
public class EnquiryActivity extends AvActivity {
    /**
     * These stay null until a map pick succeeds; openNext sends "" for a missing state or country.
     */
    String locality, adminArea, countryName;
    LatLngBounds placeFields = new LatLngBounds(new LatLng(6.0, 68.0), new LatLng(36.0, 98.0));
    /**
     * Only a result carrying this request code is handled in onActivityResult.
     */
    int placeRequestCode = 102;
    private EditText nameField, emailField, phoneField, placeField;

    /** A valid e-mail address; unlike PurchaseDialog.isValidEmail it keeps nothing. */
    static boolean isValidEmail(String email) {
        return !email.trim().isEmpty() && Pattern.compile(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(email).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_form);
        nameField = (EditText) findViewById(R.id.enq_name);
        emailField = (EditText) findViewById(R.id.enq_email);
        phoneField = (EditText) findViewById(R.id.enq_phone);
        placeField = (EditText) findViewById(R.id.enq_place);
        emailField.setText(AppUtils.loadUserEmail(this));
        phoneField.setText(AppUtils.phone);
        placeField.setText(AppUtils.place);
        findViewById(R.id.enq_pick_place).setOnClickListener(new EnquiryPlacePickerListener(this));
        findViewById(R.id.enq_next).setOnClickListener(new EnquiryActionClickListener(this));
        findViewById(R.id.enq_back).setOnClickListener(new EnquiryBackClickListener(this));
    }

    /** A map pick: EnquiryPlaceResultCallback keeps the place's locality, state and country for the enquiry. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == placeRequestCode && resultCode == RESULT_OK)
            AppUtils.placeDetails(this, data).setResultCallback(new EnquiryPlaceResultCallback(this));
    }

    /** Next: the contact details, each checked, go on to the second page. */
    final void openNext() {
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String place = placeField.getText().toString().trim();
        // Only the first failing field gets an error, and nothing is sent until all three pass.
        if (name.isEmpty()) {
            nameField.setError("Please provide name");
        } else if (!isValidEmail(email)) {
            emailField.setError("Please provide a valid email!");
        } else if (phone.length() < 7) {
            phoneField.setError("Please provide a valid phone number");
        } else {
            try {
                JSONObject enquiry = new JSONObject();
                enquiry.put("ui_name", name);
                enquiry.put("ui_email", email);
                enquiry.put("ui_phone", phone);
                // A typed place wins; the map's locality is used only when the field is empty.
                enquiry.put("ui_place", place.isEmpty() && locality != null ? locality : place);
                enquiry.put("ui_state", adminArea == null ? "" : adminArea);
                enquiry.put("ui_country", countryName == null ? "" : countryName);
                enquiry.put("ui_product", AppUtils.productCode);
                enquiry.put("ui_device", DeviceInfo.deviceId);
                startActivity(new Intent(this, EnquiryNext.class).putExtra("enquiry", enquiry.toString()));
                AvActivity.logEvent("Enquiry_next", this);
            } catch (JSONException e) {
                // On a JSON failure nothing opens and the user stays on this page.
                e.printStackTrace();
            }
        }
    }
}
