/*
 * Opens the main grid and loads a fixed birth record, so screens that need a person have one. It
 * then taps every grid item in order. A tap either queues an activity, which is built from that
 * intent and drawn to a numbered PNG, or shows a dialog, which is dismissed. Native graphics mode
 * lets save draw real pixels.
 */
package com.galnoto.astrologytools.clickastro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): runs the app from its launcher intent with the server
 * replacement, answers the first-run dialogs, prints the main screen's items, opens each of them
 * and saves a picture of every screen reached under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        SCMainActivity main = startApp();
        File screens = new File("target/screens");
        // The folder is relative to the working directory, and mkdirs leaves an existing one as it
        // is.
        screens.mkdirs();
        save(main, new File(screens, "00-main.png"));
        GridView grid = (GridView) main.findViewById(R.id.grid);
        System.out.println("The main screen lists:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            System.out.println("  " + i + " " + grid.getAdapter().getItem(i));
        AppUtils.loadPersonDetails("DOB=12/11/2023|TOB=18:00|Place=Delhi|TZone=05:30:E|TCorr=0|Long=077:13:E|Lat=28:39:N|Name=Sample|Gender=F");
        SCMainActivity.appUtils.prepareChart();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(null, i, 0);
            // A tap ends in either a queued start or a showing dialog, so wait for whichever
            // comes.
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || latestDialog() != null && latestDialog().isShowing());
            Intent started = shadowOf(main).getNextStartedActivity();
            // The number is the position plus 1, so item 0 "Data" gives "01-Data" and item 19
            // "About" gives "20-About".
            String name = String.format("%02d-%s", i + 1, grid.getAdapter().getItem(i).toString().replace(' ', '_'));
            // A null intent means the tap showed a dialog instead. It is dismissed so the next
            // tap's wait doesn't match it.
            if (started == null) {
                System.out.println("  " + grid.getAdapter().getItem(i) + ": a dialog");
                latestDialog().dismiss();
                continue;
            }
            // asSubclass throws if the started class is not an Activity.
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, started).setup().get();
            idle();
            save(activity, new File(screens, name + ".png"));
            System.out.println("  " + grid.getAdapter().getItem(i) + ": " + screen.getSimpleName() + " -> " + name + ".png");
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out measures 0, so a 480 by 800 canvas is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
