/*
 * Shows a long toast asking for an internet connection when the clicked view's context reports no
 * network; otherwise does nothing.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.Toast;

final class InternetCheckListener implements View.OnClickListener {

	@Override
	public final void onClick(final View view) {
		if (!AppUtils.isNetworkAvailable(view.getContext())) {
			Toast.makeText(view.getContext(), "Need internet connection to change place", Toast.LENGTH_LONG).show();
		}
	}
}
