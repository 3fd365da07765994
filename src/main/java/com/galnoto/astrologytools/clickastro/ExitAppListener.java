/*
 * Dialog button handler that ends the app's own process at once, whichever button was pressed.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
