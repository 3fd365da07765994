/*
 * Shows a message in a toast that uses the app's own toast layout instead of the default look.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.horoscope.astrologytools.clickastro.tam.R;

public class ToastHelper {

    public static void showToast(Activity activity, String message) {

        LayoutInflater li = activity.getLayoutInflater();
        View layout = li.inflate(R.layout.layout_toast, null);

        // No duration or gravity is set, so the toast's defaults apply.
        Toast toast = new Toast(activity.getApplicationContext());

        TextView messageView = (TextView) layout.findViewById(R.id.message);
        messageView.setText(message);

        toast.setView(layout);
        toast.show();
    }

}
