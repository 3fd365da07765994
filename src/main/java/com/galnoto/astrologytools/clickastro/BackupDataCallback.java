/*
 * Writes one backup file once a folder is chosen. It reads every file in the private PERSON_DATA
 * directory line by line, joins them into one string, prefixes AppUtils.checksum of that string,
 * and saves the result as SCMEPro_DataBackup.dat in the chosen folder. The chosen path is stored
 * back on the owning BackupClickListener, which passes it to the next chooser it shows. A toast
 * reports empty data, success or failure.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.Almanac;

/** Callback that writes the backup once a directory is chosen. */
final class BackupDataCallback implements FolderSelectListener {

    final BackupClickListener owner;

    BackupDataCallback(BackupClickListener owner) { this.owner = owner; }

    @Override
    public final void onFolderSelected(String backupNameData) {
        owner.backupName = backupNameData;
        File personDataDir = owner.activity.getDir("PERSON_DATA", Context.MODE_PRIVATE);
        String[] personDataFiles = personDataDir.list();
        if (personDataFiles.length == 0) {
            Toast.makeText(owner.activity, "Nothing to Backup", Toast.LENGTH_SHORT).show();
        } else {
            InputStreamReader inputStreamReader = null;
            String backupData = "";
            // Entries are separated by '#', and each entry is the file name followed by '|' before
            // every line read. For example, file a with lines x and y plus file b with line z give
            // a|x|y#b|z.
            for (int i = 0; i < personDataFiles.length; i++) {
                if (i > 0)
                    backupData += "#";

                backupData += personDataFiles[i];
                // An IOException while reading ends that file's lines early; the entry keeps what
                // was already read and the loop moves on to the next file.
                try {
                    File file = new File(personDataDir, personDataFiles[i]);
                    inputStreamReader = new InputStreamReader(new FileInputStream(file));

                    do {
                        String currentLine = Almanac.readLine(inputStreamReader);
                        if (currentLine == null)
                            break;

                        backupData += "|" + currentLine;
                    } while (true);
                } catch (IOException ioException) {
                }
                finally {
                    if (inputStreamReader != null)
                        try {
                            inputStreamReader.close();
                        } catch (IOException ioexception3) {
                        }
                }

            }

            if (AppUtils.isExternalStorageAvailable()) {
                File exportDir = new File(owner.backupName, "");
                if (!exportDir.exists())
                    exportDir.mkdirs();
                // The checksum of the joined data comes first, separated by '#', so the file reads
                // checksum#name|line...#name|line.
                String backupDataEncrypted = AppUtils.checksum(backupData) + "#" + backupData;
                File file = new File(exportDir, "SCMEPro_DataBackup.dat");
                try {
                    FileOutputStream stream = new FileOutputStream(file);

                    try {
                        // A write error shows the failure message instead of the success message.
                        stream.write(backupDataEncrypted.getBytes());
                        stream.close();
                        Toast.makeText(owner.activity, "Backup File SCMEPro_DataBackup.dat Created.",
                                Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        Toast.makeText(owner.activity, "Backup Failed !", Toast.LENGTH_LONG).show();
                    }
                } catch (FileNotFoundException e) {
                    Toast.makeText(owner.activity, "Backup Failed !", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(owner.activity, "Data Backup Failed. SD Card not available.",
                        Toast.LENGTH_LONG).show();
            }
            // The event is logged after any write attempt, including failures, but not when there
            // was nothing to back up.
            AvActivity.logEvent("settings_backup", owner.activity);
        }
    }
}
