/*
 * Forwards clicks on the porutham continue button to PoruthamTestFragment.ShowStarMatchView,
 * passing along the clicked view.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class StarMatchClickListener implements View.OnClickListener {

	final PoruthamTestFragment portuh_test;

	StarMatchClickListener(PoruthamTestFragment portuh_test) {
		super();
		this.portuh_test = portuh_test;
	}

	@Override
	public final void onClick(View v) {

		portuh_test.ShowStarMatchView(v);

	}
}
