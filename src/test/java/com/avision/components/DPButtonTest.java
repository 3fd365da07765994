/*
 * Checks that a date picked in DPButton's dialog is kept as given, with a zero-based month, and
 * shown with a one-based month.
 */
package com.avision.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DPButtonTest {
    @Test
    public void aPickedDateIsKeptWithAZeroBasedMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPButton button = new DPButton(activity, null);

        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May; the text expected below shows it as 05.
        picker.updateDate(1984, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the callbacks posted by the button click are processed before
        // the asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(17, button.getDay());
        assertEquals(4, button.getMonth());
        assertEquals(1984, button.getYear());
        assertEquals("17/05/1984", button.getText().toString());
    }
}
