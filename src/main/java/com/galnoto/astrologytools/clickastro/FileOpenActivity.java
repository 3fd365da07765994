package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.util.Arrays;

/**
 * The saved charts: a tap opens one (RESULT_OK, its name in AppState.selectedCountry), Delete
 * removes one after a confirmation.
 */
public class FileOpenActivity extends AvActivity {
    Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_open);
        activityContext = this;
        TitleBar.screenTitle = "Saved Files";
        showFiles();
        AppUtils.trackScreen("/SavedFiles", this);
    }

    /** Lists the saved charts by name, or the one "No Files Found" row. */
    private void showFiles() {
        String[] names = getDir("PERSON_DATA", Context.MODE_PRIVATE).list();
        // list gives null when the directory cannot be read. In that case, as when it is empty,
        // the adapter gets one placeholder row and never an empty list.
        if (names == null || names.length == 0)
            names = new String[]{"No Files Found"};
        // Sorted in Java string order, so names starting upper-case come before lower-case ones.
        Arrays.sort(names);
        ((ListView) findViewById(R.id.lstFileOpen)).setAdapter(new FileListAdapter(this, this, names));
    }

    void deletePersonFile(String name) {
        // The delete result is not checked; the list is reread from disk either way.
        new File(getDir("PERSON_DATA", Context.MODE_PRIVATE), name).delete();
        showFiles();
    }

    /** Back asks before the screen closes with no file chosen. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("Close without opening a file?")
                .setPositiveButton("Close", new FileOpenCloseListener(this))
                .setNegativeButton("Cancel", new FileOpenCancelListener(this)).show();
    }
}
