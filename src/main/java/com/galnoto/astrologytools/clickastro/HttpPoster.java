package com.galnoto.astrologytools.clickastro;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a body to the app's server; the reply's text, or "" when it cannot be had. A plain GET
 * goes through Localizer, as the app's other requests do.
 */
final class HttpPoster {

    static String post(String body, String url) {
        return request(url, body, "text/plain");
    }

    /**
     * The request runs on a worker thread, as Android wants no network on the UI thread, but the
     * caller waits for it: up to about 15 seconds when the server is slow or unreachable.
     */
    static String postJson(final String json, final String url) {
        final String[] reply = {""};
        Thread worker = new Thread(new JsonPostTask(url, json, reply));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return reply[0];
    }

    static String sendRequest(Context context, String url) {
        return Localizer.localize(url, context);
    }

    /** A POST of the body; "" on any failure. */
    static String request(String url, String body, String contentType) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; )
                data.write(buffer, 0, n);
            connection.disconnect();
            return data.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
