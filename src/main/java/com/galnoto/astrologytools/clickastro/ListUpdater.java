/*
 * Runnable posted to the UI thread by PurchaseHistoryLoader. It attaches the finished adapter to
 * the list, makes the loader's BuyingHistory the item-click listener, and then hides the progress
 * indicator.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.ListView;
import android.widget.SimpleAdapter;

final class ListUpdater implements Runnable {
	ListUpdater(final PurchaseHistoryLoader paramPurchaseHistoryLoader, final ListView paramListView,
			final SimpleAdapter paramSimpleAdapter) {
		this.loader = paramPurchaseHistoryLoader;
		this.listView = paramListView;
		this.adapter = paramSimpleAdapter;
	}

	public final void run() {
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.loader.activity);
		AppUtils.hideProgress();
	}

	final SimpleAdapter adapter;
	final ListView listView;
	final PurchaseHistoryLoader loader;
}
