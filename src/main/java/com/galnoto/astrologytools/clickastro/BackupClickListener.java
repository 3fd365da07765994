package com.galnoto.astrologytools.clickastro;

/** Opens a directory chooser for the data backup. */
final class BackupClickListener implements android.view.View.OnClickListener {

    /*
     activity:
         The parent settings activity.
     */
    final SettingsActivity activity;

    /*
     backupName:
         The directory last chosen for the backup.
     */
    String backupName;

    /*
     enabled:
         Passed to the chooser; toggled on every click.
     */
    private boolean enabled;

    BackupClickListener(SettingsActivity activity) {
        this.activity = activity;
        backupName = "";
        enabled = true;
    }

    @Override
    public final void onClick(android.view.View view) {
        FolderPickerDialog backupDialogue = new FolderPickerDialog(
                activity, new BackupDataCallback(this));
        // The setting flips after each click, so every other chooser allows new folders.
        backupDialogue.setAllowCreateFolder(enabled);
        // The chooser opens at the last chosen directory, empty on first use.
        backupDialogue.show(backupName);
        enabled = !enabled;
    }
}
