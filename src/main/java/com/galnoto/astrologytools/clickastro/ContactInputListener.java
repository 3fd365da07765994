/*
 * Confirm button of the contact dialog: it reads the phone field when inputType is 'p' and the
 * email field otherwise, checks the text, stores it in DeviceInfo and moves the launch flow on.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.horoscope.astrologytools.clickastro.tam.R;

final class ContactInputListener implements View.OnClickListener {
  final SCMainActivity activity;
  final Character inputType;
  final Dialog dialog;

  ContactInputListener(SCMainActivity sCMainActivity, Dialog dialog, Character ch) {
      this.activity = sCMainActivity;
      this.dialog = dialog;
      this.inputType = ch;
  }

  @Override
  public final void onClick(View view) {
      EditText editText;
      if (this.inputType.charValue() == 'p') {
          editText = (EditText) this.dialog.findViewById(R.id.edtPDPhone_PhNo2);
      } else {
          editText = (EditText) this.dialog.findViewById(R.id.edtPDEMail_email2);
      }
      // The email check only needs an @ and a dot somewhere in the text, in any order; a.b@c
      // passes. A failure shows an alert and leaves the dialog open.
      if (this.inputType.charValue() == 'e') {
          int atIndex = editText.getText().toString().indexOf("@");
          int indexOf = editText.getText().toString().indexOf(".");
          if (atIndex < 0 || indexOf < 0) {
              new AlertDialog.Builder(this.activity.context).setMessage("Please enter a valid email ID").setPositiveButton("OK", null).show();
              return;
          }
      }
      // Blank or whitespace-only input is refused with a toast, for email as well as phone.
      if (editText.getText().toString().trim().equals("")) {
          ToastHelper.showToast((Activity) this.activity.context, "Please enter a valid Contact No.");
          return;
      }
      // The trimmed value is stored only when DeviceInfo holds none yet, so an earlier contact is
      // kept.
      if (this.inputType.charValue() == 'p') {
          if (DeviceInfo.contactPhone.equals("")) {
              DeviceInfo.contactPhone = editText.getText().toString().trim();
          }
      } else if (DeviceInfo.contactEmail.equals("")) {
          DeviceInfo.contactEmail = editText.getText().toString().trim();
      }
      this.dialog.cancel();
      // Same follow-up as DialogSkipListener: flow step 1 resumes the flow, debug mode finishes
      // the activity, otherwise the flow completes.
      if (DeviceInfo.flowStep == 1) {
          this.activity.resumeFlow();
      } else if (AppState.debugMode) {
          this.activity.finish();
      } else {
          this.activity.completeFlow();
      }
  }
}
