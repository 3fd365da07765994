/*
 * Holds one click to be sent: its URL, parameters, redirect and browser flags, priority, a random
 * non-negative id and two creation times. The wall-clock timestamp records when the request was
 * made, while startElapsed uses the monotonic clock that isExpired compares against. The
 * dispatched flag is an AtomicBoolean that starts false.
 */
package com.inmobi.rendering.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickRequest {
    int requestId;
    public String url;
    public Map params;
    long timestamp;
    long startElapsed;
    int priority;
    AtomicBoolean dispatched;
    boolean followRedirects;
    boolean useBrowser;


    /**
     * Starts with a new empty parameter map and never uses the browser.
     */
    public ClickRequest(String str, boolean followRedirect, int priority) {
        // Random non-negative id
        this(new Random().nextInt() & Integer.MAX_VALUE, str, new HashMap(), followRedirect, false, priority,
             System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    /**
     * Keeps the caller's map as given, with useBrowser false.
     */
    public ClickRequest(String str, Map map, boolean isAppd, int i) {
        this(new Random().nextInt() & Integer.MAX_VALUE, str, map, isAppd, false, i,
             System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    public ClickRequest(int requestId, String url, Map params, boolean followRedirect, boolean useBrowser, int priority, long timestamp, long startElapsed) {
        this.requestId = requestId;
        this.url = url;
        this.params = params;
        this.timestamp = timestamp;
        this.startElapsed = startElapsed;
        this.priority = priority;
        this.dispatched = new AtomicBoolean(false);
        this.followRedirects = followRedirect;
        this.useBrowser = useBrowser;
    }

    // True once more than the given number of seconds have passed since creation
    public final boolean isExpired(long seconds) {
        // For example, with seconds 5, a request created 5000 ms ago is not expired yet, but at
        // 5001 ms it is.
        return SystemClock.elapsedRealtime() - this.startElapsed > seconds * 1000;
    }

}
