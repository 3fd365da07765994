package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder: the title bar comes with the chart screens' issue.
 */
public class TitleBar extends View {
    public static String title = "";
    public static String screenTitle = "";
    public MessageListener listener;
    public Activity activity;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCaption(String caption) {
    }

    public void setTime() {
    }
}
