package com.avision.components;

import android.content.Context;

/**
 * Part of the component library: tells the user a message in a toast, which outlives a finishing
 * activity.
 */
public final class Notifier {
    private Notifier() {
    }

    public static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
