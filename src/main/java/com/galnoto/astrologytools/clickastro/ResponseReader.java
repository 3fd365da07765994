/*
 * Worker thread for RemoteDataFetcher. It executes the GET, reads the body line by line and writes
 * the joined text into the owner's result field, which the owner is polling. On any exception it
 * logs the message and writes an empty string, so the owner's wait ends in either case.
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

final class ResponseReader extends Thread {
	final RemoteDataFetcher owner;
	final org.apache.http.client.HttpClient client;
	final org.apache.http.client.methods.HttpGet request;

	ResponseReader(final RemoteDataFetcher owner, final org.apache.http.client.HttpClient paramHttpClient,
			final org.apache.http.client.methods.HttpGet localHttpGet) {
		this.owner = owner;
		this.client = paramHttpClient;
		this.request = localHttpGet;
	}

	public final void run() {
		try {
			final InputStream in = client.execute(request).getEntity().getContent();
			BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(in));
			final StringBuilder localStringBuilder = new StringBuilder();
			String str;
			while (true) {
				str = localBufferedReader.readLine();
				if (str == null)
					break;
				// readLine strips line breaks, so a body of "a\nb" is stored as "ab".
				localStringBuilder.append(str);
			}
			in.close();
			this.owner.result = localStringBuilder.toString();
		}  catch (Exception e1) {
			try {
				Log.i("scme", "Response Err: " + e1.getMessage());
			} catch (Exception e) {
			}
			this.owner.result = "";
		}
	}
}
