/*
 * Thread that runs the wrapped Runnable; super.run does nothing here because no Runnable was
 * passed to the Thread constructor.
 */
package com.galnoto.astrologytools.clickastro;

final class RunnableThread extends Thread {
        final Runnable runnable;

        RunnableThread(Runnable runnable) {
            super();
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            super.run();
            this.runnable.run();
        }
    }
