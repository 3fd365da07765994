/*
 * Base class for a flag that starts false and stays true once markDone is called; nothing resets
 * it.
 */
package com.inmobi.ads;

abstract class OneShotFlag {
    private boolean isDone;

    public boolean isDone() {
        return this.isDone;
    }

    public void markDone() {
        if (!this.isDone) {
            this.isDone = true;
        }
    }
}
