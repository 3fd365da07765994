/*
 * Input filter that blocks typed or pasted text containing '#' or '|'; SaveClickListener joins its
 * saved fields with '|'.
 */
package com.galnoto.astrologytools.clickastro;

import android.text.InputFilter;
import android.text.Spanned;

final class DelimiterInputFilter implements InputFilter {
	final PersonalDataActivity activity;

	DelimiterInputFilter(PersonalDataActivity activity) {
		this.activity = activity;
	}

	// Rejects input containing '#' or '|'
	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Returning null keeps the insertion as it is, while "" drops all of it, so pasting "a|b"
		// adds nothing.
		do {
			if (start >= end)
				return null;
			if (source.charAt(start) == '#' || source.charAt(start) == '|')
				return "";
			start++;
		} while (true);
	}
}
