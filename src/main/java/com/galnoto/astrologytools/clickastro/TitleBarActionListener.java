/*
 * Handles title bar menu choices. Item 0 opens the in-app purchase screen when purchase is allowed
 * and logs an event named after the current screen title. Item 1 opens the enquiry screen, and any
 * other item does nothing; subItem is ignored.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;

final class TitleBarActionListener implements OpenDataCallback {

	final TitleBar titleBar;

	TitleBarActionListener(TitleBar titleBar) {
		super();
		this.titleBar = titleBar;
	}

	@Override
	public final void onActionSelected(int item, int subItem) {

		String cUserLangMessage = "";

		String cUserLang = AppUtils.language;

		switch (item) {
		case 0: // Take full Ver fot Purchase

			// Purchase goes ahead when the device check is off, or when it is on and the device is
			// eligible. Otherwise the click does nothing and logs nothing.
			if ((!(DeviceInfo.checkEnabled))
					|| (DeviceInfo.isEligible())) {

				AvActivity.resetLoadTimer();

				Intent intent = new Intent(titleBar.activity,
						In_app_Purchase_Activity.class);

				titleBar.activity.startActivity(intent);
				// The event name is chosen by exact match on the static TitleBar.screenTitle. Any
				// unlisted title, including a different spelling or case, logs plain "subscribe".
				if (TitleBar.screenTitle.equals("Saved Files")) {
					cUserLangMessage = "saved_files_subscribe";
				} else if (TitleBar.screenTitle.equals("Dasa Bhukti")) {
					cUserLangMessage = "dasa_bhukti_subscribe";
				} else if (TitleBar.screenTitle.equals("Dasa Paryanthar")) {
					cUserLangMessage = "dasa_paryanthar_subscribe";
				} else if (TitleBar.screenTitle.equals("Dasa Sukshma")) {
					cUserLangMessage = "dasa_sukshma_subscribe";
				} else if (TitleBar.screenTitle.equals("Yoga Description")) {
					cUserLangMessage = "yoga_description_subscribe";
				} else if (TitleBar.screenTitle.equals("Muhurtha Settings")) {
					cUserLangMessage = "muhurtha_settings_subscribe";
				} else if (TitleBar.screenTitle.equals("Buying List")) {
					cUserLangMessage = "settings_buying_list_subscribe";
				} else if (TitleBar.screenTitle.equals("Partner Data")) {
					cUserLangMessage = "muhurtha_partner_data_subscribe";
				} else if (TitleBar.screenTitle.equals("Add/Edit Place")) {
					cUserLangMessage = "add_edit_place_subscribe";
				} else {
					cUserLangMessage = "subscribe";
				}

				AvActivity.logEvent(
						cUserLangMessage, titleBar.getContext());

			}

			break;

		case 1:
			Intent intent = new Intent(titleBar.activity,
					EnquiryActivity.class);

			titleBar.activity.startActivity(intent);

			break;
		}

	}
}
