/*
 * Keeps a final AppUtils reference; the package constructor ignores its byte argument.
 */
package com.galnoto.astrologytools.clickastro;

final class ActivityHolder {
	final AppUtils owner;

	private ActivityHolder(AppUtils appUtils) {
		owner = appUtils;
	}

	ActivityHolder(AppUtils appUtils, byte marker) {
		this(appUtils);
	}
}
