/*
 * Input filter that rejects a whole edit when it contains '#', '|' or any digit.
 */
package com.galnoto.astrologytools.clickastro;

import android.text.InputFilter;
import android.text.Spanned;

final class InvalidCharFilter
        implements InputFilter {
    final PersonalDataActivity activity;

    InvalidCharFilter(PersonalDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning null keeps the inserted text as typed, and returning "" drops all of it; pasting
     * "ab1" therefore inserts nothing, not "ab".
     */
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; ; i++) {
            if (i >= end)
                return null;

            if ((source.charAt(i) == '#') || (source.charAt(i) == '|') || (Character.isDigit(source.charAt(i)))) {
                return "";
            }
        }
    }
}
