package com.galnoto.astrologytools.clickastro;

/**
 * Posts a JSON body to the url and keeps the reply's text, or "" on any failure, in reply[0] for
 * the thread that waits for it.
 */
final class JsonPostTask implements Runnable {
    /**
     * The url the body is posted to.
     */
    final String url;
    final String json;
    /**
     * A one-element array shared with the thread that waits; run writes the reply into reply[0]
     * and nothing else.
     */
    final String[] reply;

    JsonPostTask(String url, String json, String[] reply) {
        this.url = url;
        this.json = json;
        this.reply = reply;
    }

    @Override
    public final void run() {
        // Whatever HttpPoster.request returns is kept as it is, including "".
        reply[0] = HttpPoster.request(url, json, "application/json");
    }
}
