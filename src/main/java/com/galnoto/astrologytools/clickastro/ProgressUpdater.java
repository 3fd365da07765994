/*
 * Runs on the handler's thread to copy the activity's loadStatus into its progress bar;
 * ProgressAnimator posts it repeatedly.
 */
package com.galnoto.astrologytools.clickastro;

final class ProgressUpdater
        implements Runnable {
    final ProgressAnimator animator;

    ProgressUpdater(ProgressAnimator progressAnimator) {
        this.animator = progressAnimator;
    }

    public final void run() {
        this.animator.activity.progressBar.setProgress(this.animator.activity.loadStatus);
    }
}
