/*
 * Radio-group listener that finishes an activity whenever the checked button changes.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.RadioGroup;

final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final LanguageActivity activity;

    LanguageChangeListener(LanguageActivity languageActivity)
    {
        this.activity = languageActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
            // The checked id is ignored; the activity finished is the one held in
            // LanguageActivity's own activity field.
            this.activity.activity.finish();
    }
}
