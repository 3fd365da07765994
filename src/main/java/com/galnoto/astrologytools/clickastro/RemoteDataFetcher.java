/*
 * Performs a blocking HTTP GET. It appends cache-busting and app-version query parameters, starts
 * a ResponseReader thread, and polls the shared result field once a second until that thread
 * replaces the placeholder with the body or with an empty string. When no network is available it
 * returns an empty string at once.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.util.Log;

final class RemoteDataFetcher {

	/**
	 * Written by ResponseReader on another thread; "EMPTY" means a request is still in flight.
	 */
	String result = "";

	public final String fetchUrl(String url, Context context) {
		String involvedd = "";
		if (!AppUtils.isNetworkAvailable(context))
			return involvedd;

		result = "EMPTY";
		// Uses "&" when the URL already has a query, so "a?x=1" becomes "a?x=1&nocache=...".
		String separator = url.indexOf("?") >= 0 ? "&" : "?";

		url += separator + "nocache=" + Math.random() + "&verN="
				+ AppUtils.getVersionName(context, context.getPackageManager()) + "&verC="
				+ AppUtils.getVersionCode(context, context.getPackageManager());

		org.apache.http.params.BasicHttpParams localHttpParams = new org.apache.http.params.BasicHttpParams();
		// Connection timeout is 5000 ms and socket read timeout is 10000 ms.
		org.apache.http.params.HttpConnectionParams.setConnectionTimeout(localHttpParams, 5000);
		org.apache.http.params.HttpConnectionParams.setSoTimeout(localHttpParams, 10000);
		org.apache.http.impl.client.DefaultHttpClient localDefaultHttpClient = new org.apache.http.impl.client.DefaultHttpClient(localHttpParams);
		org.apache.http.client.methods.HttpGet localHttpGet = new org.apache.http.client.methods.HttpGet(url);
		new ResponseReader(this, localDefaultHttpClient, localHttpGet).start();

		// Wait until the reader thread replaces the "EMPTY" placeholder
		try {
			while (result.equals("EMPTY"))
				try {
					Thread.sleep(1000L);
				} catch (Exception localException1) {
				}
		} catch (Exception localException2) {
			result = "";
		}

		Log.i("httpData>>", result);
		return result;
	}
}
