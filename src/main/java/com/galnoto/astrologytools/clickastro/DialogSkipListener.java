/*
 * Skip button of the contact dialog: it cancels the dialog without saving anything, then resumes
 * the flow at step 1, finishes the activity in debug mode, or else completes the flow.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;

final class DialogSkipListener implements View.OnClickListener {
      final SCMainActivity activity;
      final Dialog dialog;

      DialogSkipListener(SCMainActivity sCMainActivity, Dialog dialog) {
          this.activity = sCMainActivity;
          this.dialog = dialog;
      }

      @Override
      public final void onClick(View view) {
          this.dialog.cancel();
          if (DeviceInfo.flowStep == 1) {
              this.activity.resumeFlow();
          } else if (AppState.debugMode) {
              this.activity.finish();
          } else {
              this.activity.completeFlow();
          }
      }
  }
