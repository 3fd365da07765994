package com.avision.components;

import android.content.Context;
import android.widget.Toast;

/**
 * Part of the component library: long toasts, on the UI thread; a null message shows empty.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
