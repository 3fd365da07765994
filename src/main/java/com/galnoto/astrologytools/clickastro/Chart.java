package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder: the chart view comes with the chart screens' issue.
 */
public class Chart extends View {
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
