/*
 * Runnable that sends a form-encoded POST of the given map to the URL and logs the request body
 * and each response line through ToastUtils.logMessage. All network work is blocking inside run,
 * so the caller picks the thread. Nothing is returned, and a failure only prints a stack trace.
 */
package com.galnoto.astrologytools.clickastro;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

final class HttpPostTask implements Runnable {
      final String url;
      final Map params;

      HttpPostTask(String str, Map map) {
          this.url = str;
          this.params = map;
      }

      @Override
      public final void run() {
        HttpURLConnection httpURLConnection;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            try {
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                // Pairs are joined by & in the map's key iteration order; values are URL-encoded
                // as UTF-8 and keys are written as they are, so {a: "x y"} gives a=x+y.
                Iterator it = this.params.keySet().iterator();
                String str = "";
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    if (i != 0) {
                        str = str + "&";
                    }
                    // Each value is cast to String; any other type throws, is caught below, and
                    // nothing is written.
                    str = str + next + "=" + URLEncoder.encode((String) this.params.get(next), "UTF-8");
                    i++;
                }
                ToastUtils.logMessage(str);
                // writeBytes sends the low eight bits of each char, which keeps the encoded values
                // unchanged.
                dataOutputStream.writeBytes(str);
                dataOutputStream.flush();
                dataOutputStream.close();
                // Reading the response completes the exchange; every line is logged and the reader
                // closed at end of stream.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        ToastUtils.logMessage(readLine);
                    } else {
                        bufferedReader.close();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
   }
