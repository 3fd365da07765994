/*
 * Shows a full-screen title with the app icon on a dark red background and starts a SplashTimer
 * bound to this activity. A touch-down clears splashActive, and every touch event is reported as
 * handled.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * Shows the app's name over the main screen for a moment; a touch ends it at once.
 */
public class SplashActivity extends Activity {
    boolean splashActive = true;
    int splashDuration = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_title);
        title.setTextSize(28);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.rgb(128, 0, 0));
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_starclockme, 0, 0);
        setContentView(title);
        new SplashTimer(this).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down changes the flag; moves and releases leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            splashActive = false;
        return true;
    }
}
