/*
 * Tells the owning AdController, reached through MainThreadPoster and ImpressionShowTask, that the
 * ad at that index rendered.
 */
package com.inmobi.ads;

final class ShowCallbackRunnable implements Runnable{

    final MainThreadPoster parent;

    ShowCallbackRunnable(MainThreadPoster parent){
        this.parent=parent;
    }

    @Override
    public final void run() {
        parent.parent.owner.onAdRendered(parent.parent.index);
    }
}
