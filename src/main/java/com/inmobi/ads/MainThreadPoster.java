/*
 * On the main thread, renders the owner's ad data at the task's index and passes a
 * ShowCallbackRunnable that reports onAdRendered for that index.
 */
package com.inmobi.ads;

import android.os.Looper;

final class MainThreadPoster implements Runnable{

    final ImpressionShowTask parent;

    MainThreadPoster(ImpressionShowTask parent){
        this.parent=parent;
    }

    @Override
    public final void run() {
        parent.owner.renderAd(parent.index, parent.owner.getAdData(), new ShowCallbackRunnable(this), Looper.getMainLooper());
    }
}
