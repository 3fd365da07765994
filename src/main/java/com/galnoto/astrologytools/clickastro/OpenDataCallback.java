/*
 * Receives the row position and icon id of the action chosen in an ActionPopupWindow.
 */
package com.galnoto.astrologytools.clickastro;

public interface OpenDataCallback {
    public void onActionSelected(int i, int i2);
}
