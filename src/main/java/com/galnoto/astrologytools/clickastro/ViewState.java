/*
 * Plain holder for a text value, a selected index and a view, starting as "", 0 and null.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

public final class ViewState { 

	private String text ="";
	private int selectedIndex =0;
	/**
	 * Holds a reference to the view itself, so it refers to the same view object that was set.
	 */
	private View view = null;
	// getters and setters

	public void setText(String text)
	{
		this.text=text;
	}
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex=selectedIndex;
	}
	public void setView(View  view)
	{
		this.view =view;
	}
	public String getText()
	{
		return text;
	}
	public int getSelectedIndex()
	{
		return selectedIndex;
	}
	public View getView()
	{		
		return view;
	}

}
