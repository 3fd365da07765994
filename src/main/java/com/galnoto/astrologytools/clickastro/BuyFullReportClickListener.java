/*
 * Handles the full-report button by asking the owning result screen to start its purchase, then
 * logging a buy_full_report event.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class BuyFullReportClickListener implements View.OnClickListener {

	final TabviewCompatibilityResult owner;

	BuyFullReportClickListener(TabviewCompatibilityResult owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.buyFullReport();
		AvActivity.logEvent("buy_full_report", view.getContext());
	}
}
