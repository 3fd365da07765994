package com.avision.components;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Part of the component library: a button that shows a date and opens the date picker when
 * tapped, or, when its id's name holds "time" (as timePicker), shows a time and opens the time
 * picker. It starts at the current date and time and keeps what was picked; the month is 0-based,
 * as in Calendar.
 */
public class DPButton extends Button implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    final Calendar value = Calendar.getInstance();

    public DPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        showValue();
    }

    boolean isTimeMode() {
        try {
            return getId() != NO_ID
                    && getResources().getResourceEntryName(getId()).toLowerCase(Locale.ENGLISH).contains("time");
        } catch (RuntimeException notAResource) {
            return false;
        }
    }

    public int getYear() {
        return value.get(Calendar.YEAR);
    }

    public int getMonth() {
        return value.get(Calendar.MONTH);
    }

    public int getDay() {
        return value.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return value.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return value.get(Calendar.MINUTE);
    }

    @Override
    public void onClick(View view) {
        if (isTimeMode()) {
            new TimePickerDialog(getContext(), this, getHour(), getMinute(), true).show();
        } else {
            new DatePickerDialog(getContext(), this, getYear(), getMonth(), getDay()).show();
        }
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        value.set(year, month, day);
        showValue();
    }

    @Override
    public void onTimeSet(android.widget.TimePicker picker, int hour, int minute) {
        value.set(Calendar.HOUR_OF_DAY, hour);
        value.set(Calendar.MINUTE, minute);
        showValue();
    }

    private void showValue() {
        setText(isTimeMode()
                ? String.format(Locale.ENGLISH, "%02d:%02d", getHour(), getMinute())
                : String.format(Locale.ENGLISH, "%02d/%02d/%04d", getDay(), getMonth() + 1, getYear()));
    }
}
