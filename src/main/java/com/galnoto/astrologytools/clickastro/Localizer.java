/*
 * Passes a place and context to a new RemoteDataFetcher's fetchUrl and returns its string.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;

public final class Localizer {

	public static String localize(final String place, final Context ctx) {
		return (new RemoteDataFetcher()).fetchUrl(place, ctx);
	}

}
