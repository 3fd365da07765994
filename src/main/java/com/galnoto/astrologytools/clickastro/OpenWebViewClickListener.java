/*
 * Opens WebViewMrgSample from the compatibility result screen. It passes along the region extra
 * from the intent that started that screen, and an absent extra is passed on as null.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class OpenWebViewClickListener implements View.OnClickListener {

	final TabviewCompatibilityResult owner;

	OpenWebViewClickListener(TabviewCompatibilityResult owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intentWebViewActivity = new Intent(owner,
				WebViewMrgSample.class);

		String region = owner.getIntent().getStringExtra(
				"region");
		intentWebViewActivity.putExtra("region", region);

		owner.startActivity(intentWebViewActivity);
	}
}
