/*
 * Static helpers: a long, vertically centred toast with a custom layout, error logging that runs
 * only in debug mode, and integer parsing that returns -1 instead of throwing.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.horoscope.astrologytools.clickastro.tam.R;

public final class ToastUtils {
	private static Toast toast;

	public static void showToast(Context context, String text) {
		logMessage(text);
		View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout,  null);
		TextView txt = (TextView)layout.findViewById(R.id.caption_loading);
		txt.setText(text);
		// Each call builds a new toast and keeps only the latest in the static field.
		toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	public static void logMessage(String message) {
		if (AppState.debugMode)
			Log.e("scme", message);
	}

	/**
	 * Parses in base 10. Any failure, including null or non-numeric input, yields -1, so a real -1
	 * cannot be told apart: "4x" and "-1" both return -1.
	 */
	public static int parseIntSafe(String input) {
		int res = -1;
		try {
			res = Integer.parseInt(input, 10);
		} catch (Exception e) {

		}
		return res;
	}

}
