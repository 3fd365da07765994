package com.avision.components;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Part of the component library: a time field, a DPButton always in time mode. Disabled, it
 * opens no picker.
 */
public class TimePicker extends DPButton {
    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean isTimeMode() {
        return true;
    }

    /** The picked time, on today's date. */
    public Calendar getTime() {
        return (Calendar) value.clone();
    }
}
