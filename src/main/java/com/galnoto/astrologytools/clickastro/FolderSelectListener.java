/*
 * Receives the path chosen when the folder picker's OK button is pressed.
 */
package com.galnoto.astrologytools.clickastro;

public interface FolderSelectListener {
	public abstract void onFolderSelected(String s);
}
