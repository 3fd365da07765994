/*
 * Turns a chosen option number into a load of saved data for the given data source, and logs an
 * analytics event for each choice.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;

/**
 * Handles the option chosen in the open-data dialog.
 */
final class OpenDataListener implements
		OpenDataCallback {

	final AppUtils owner;
	final Context context;
	final MessageListener dataSource;
	
	OpenDataListener(AppUtils appUtils, Context context, MessageListener MessageListener) {
		owner = appUtils;
		this.context = context;
		this.dataSource = MessageListener;

	}

	/**
	 * Only optionIndex is read. Options 1 to 3 load the selection named by tabTitles[0] to [2], so
	 * option 2 uses tabTitles[1], and all three log the same event. Option 4 hands control to
	 * dataSource.onDone, option 5 reopens the last data, and any other value does nothing.
	 */
	@Override
	public void onActionSelected(int TabIndex, int optionIndex) {
		if (optionIndex == 5) {
			AppUtils.openLastData(context, dataSource);
			AvActivity.logEvent("open_data_last_data", context);
		} else if (optionIndex == 1) {
			AppUtils.loadSelection(AppState.tabTitles[0], context, dataSource);
			AvActivity.logEvent("open_data_last_three", context);
		} else if (optionIndex == 2) {
			AppUtils.loadSelection(AppState.tabTitles[1], context, dataSource);
			AvActivity.logEvent("open_data_last_three", context);
		} else if (optionIndex == 3) {
			AppUtils.loadSelection(AppState.tabTitles[2], context, dataSource);
			AvActivity.logEvent("open_data_last_three", context);
		} else if (optionIndex == 4) {
			dataSource.onDone();
			AvActivity.logEvent("open_data_open_file", context);
		}
	}

}
