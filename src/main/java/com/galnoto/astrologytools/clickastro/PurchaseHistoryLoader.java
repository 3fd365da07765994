/*
 * Background task that turns a purchase-history JSON array string into rows for BuyingHistory's
 * list. doInBackground parses the array, stores it on the activity's purchases field and returns
 * each element as a string. onPostExecute builds a title and pay-id map from each element and
 * wraps the rows in a SimpleAdapter. It hands that adapter to ListUpdater through runOnUiThread.
 * If parsing fails, the list shows a single "No items found" row.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class PurchaseHistoryLoader extends AsyncTask {
	PurchaseHistoryLoader(final BuyingHistory paramBuyingHistory,
			final String paramString) {
		this.activity = paramBuyingHistory;
		this.historyJson = paramString;
	}

	/**
	 * Returns null on any exception, such as malformed or null JSON. An empty array returns a
	 * zero-length array instead, which gives an empty list rather than the placeholder row.
	 */
	private String[] parseHistory() {
		try {
			// The parsed array is kept on the activity, not only in this task.
			this.activity.purchases = new JSONArray(this.historyJson);
			String[] arrayOfString = new String[this.activity.purchases.length()];

			for (int i = 0; i < arrayOfString.length; i++)
				arrayOfString[i] = this.activity.purchases.get(i).toString();

			return arrayOfString;
		} catch (final Exception localException) {
		}
		return null;
	}

	protected final Object doInBackground(final Object[] paramArrayOfObject) {
		return parseHistory();
	}

	protected final void onPostExecute(final Object paramObject) {
		String[] arrayOfString = (String[]) paramObject;
		ListView localListView = (ListView) this.activity
				.findViewById(R.id.read_list);
		ArrayList<Map<String, String>> localArrayList = new ArrayList<Map<String, String>>();
		if (arrayOfString != null) {
			// An element that fails to parse or lacks a needed key is skipped, so the list can be
			// shorter than the array.
			for (int i = 0; i < arrayOfString.length; i++)
				try {
					JSONObject localJSONObject = new JSONObject(
							arrayOfString[i]);
					Map<String, String> localHashMap = new HashMap<String, String>(
							2);

					// The product code is the payload text before the first "-"; for example,
					// "scme_fh-..." gives "scme_fh". A code missing from the map below gives a
					// null title.
					String str = localJSONObject
							.getString("developerPayload").split("-")[0];
					Map titles = new HashMap<String, String>(2);
					titles.put("scme_fh", "Full Horoscope");
					titles.put("scme_fm", "Full Matching Report");
					titles.put("scme_sub", "30 Days Subscription");
					titles.put("scme_prem", "Premium Subscription");

					localHashMap.put("title", (String) titles.get(str));
					
					// The same payload also supplies the pay id through getTimestamp, and
					// purchaseTime is formatted with BuyingHistory.formatDate.
					localHashMap.put(
							"payid",
							(new StringBuilder("Pay Id : "))
									.append(HoroscopeView.getTimestamp(localJSONObject.getString("developerPayload")))
									.append("\nOrder Date : ")
									.append(BuyingHistory
											.formatDate(localJSONObject
													.getString("purchaseTime")))
									.toString());
					localArrayList.add(localHashMap);
				} catch (final Exception localException) {
				}
		} else {
			Map<String, String> localHashMap = new HashMap<String, String>(2);
			localHashMap.put("title", "No items found");
			localHashMap.put("payid", "You haven't purchased any items yet.");
			localArrayList.add(localHashMap);
		}
		// The keys "title" and "payid" map to text1 and text2 of the built-in two-line list item.
		SimpleAdapter localSimpleAdapter = new SimpleAdapter(this.activity,
				localArrayList, android.R.layout.simple_list_item_2,
				new String[] { "title", "payid" }, new int[] {
						android.R.id.text1, android.R.id.text2 });
		this.activity.runOnUiThread(new ListUpdater(this, localListView,
				localSimpleAdapter));
	}

	final BuyingHistory activity;
	final String historyJson;
}
