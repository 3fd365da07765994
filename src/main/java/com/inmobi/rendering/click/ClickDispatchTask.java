/*
 * Runnable that sends one click request for its owner. It records the dispatch time on the owner,
 * then passes the request to a browser handler if useBrowser is set, or to an HTTP handler
 * otherwise.
 */
package com.inmobi.rendering.click;

import android.os.SystemClock;

final class ClickDispatchTask implements Runnable {
    final ClickManager owner;
    final ClickRequest request;

    ClickDispatchTask(ClickManager owner, ClickRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        // This is set before either handler runs, using the elapsed-realtime clock, so the time is
        // recorded even if handling throws.
        this.owner.lastDispatch = SystemClock.elapsedRealtime();
        if(this.request.useBrowser) {
            (new BrowserClickHandler(this.owner.listener)).handle(this.request);
        } else {
            (new HttpClickHandler(this.owner.listener)).handle(this.request);
        }
    }
}
