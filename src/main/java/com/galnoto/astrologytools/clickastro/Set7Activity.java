/*
 * Builds the settings list from the settings_rows string array. Each text becomes a ViewState row,
 * paired by position with an icon from ICONS. Row 7 gets the app version appended, and row 6
 * carries a notification checkbox instead of an image. SetItemAdapter shows the rows,
 * SettingsItemClickListener handles row taps, and the screen view is reported to
 * AppUtils.trackScreen.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

/**
 * The app's settings list: calculation and place settings, buying history, support, the about,
 * terms and privacy texts, notifications, version, web site and rating; SettingsItemClickListener
 * serves the rows.
 */
public class Set7Activity extends AvActivity {
    /**
     * Indexed by row position, so settings_rows must hold no more than these ten entries or
     * ICONS[i] throws.
     */
    private static final int[] ICONS = {android.R.drawable.ic_menu_preferences, android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_help, android.R.drawable.ic_menu_info_details, android.R.drawable.ic_menu_view,
            android.R.drawable.ic_lock_lock, android.R.drawable.ic_popup_reminder, android.R.drawable.ic_menu_manage,
            android.R.drawable.ic_menu_share, android.R.drawable.btn_star_big_on};

    Context context;
    Dialog dialog;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = getSharedPreferences("com.galnoto.astrologytools.clickastro", MODE_PRIVATE);
        setContentView(R.layout.activity_set7);
        final ListView list = (ListView) findViewById(R.id.lvSettings);
        String[] texts = getResources().getStringArray(R.array.settings_rows);
        ArrayList rows = new ArrayList();
        for (int i = 0; i < texts.length; i++) {
            ViewState row = new ViewState();
            row.setText(i == 7 ? texts[i] + " " + AppUtils.appVersion : texts[i]);
            row.setSelectedIndex(ICONS[i]);
            if (i == 6) {
                // The notification switch, under the id SettingsItemClickListener looks up; ticking
                // it hands the row to the list's listener, which saves it.
                CheckBox notify = new CheckBox(this);
                notify.setId(-16711800);
                // Not focusable, so the checkbox does not take focus from its list row and the row
                // can still receive item clicks.
                notify.setFocusable(false);
                // A missing TTL_NOTIFY counts as 1, so the box starts ticked when nothing is
                // stored.
                notify.setChecked(prefs.getInt("TTL_NOTIFY", 1) == 1);
                notify.setOnClickListener(new NotifyCheckListener(this, list));
                row.setView(notify);
            } else {
                row.setView(new ImageView(this));
            }
            rows.add(row);
        }
        list.setAdapter(new SetItemAdapter(this, rows));
        list.setOnItemClickListener(new SettingsItemClickListener(this));
        AppUtils.trackScreen("/Settings", this);
    }
}
