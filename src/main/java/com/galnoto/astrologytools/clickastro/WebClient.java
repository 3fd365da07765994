package com.galnoto.astrologytools.clickastro;

import android.content.Context;

/**
 * Fetches a page of the app's server; null when it cannot be had, so that a kept copy stays.
 */
final class WebClient {

    static String fetch(String url, Context context) {
        String reply = Localizer.localize(url, context);
        // An empty reply becomes null, so callers keep their stored copy.
        return reply.isEmpty() ? null : reply;
    }
}
