/*
 * Background loop that copies AppState.timeCorrection into the activity's loadStatus and posts
 * progress updates until the value reaches muhurthaCount, then posts the results display.
 */
package com.galnoto.astrologytools.clickastro;

final class ProgressAnimator
        implements Runnable
{
    final MuhurthamViewActivity activity;

    ProgressAnimator(MuhurthamViewActivity muhurthaViewActivity)
    {
        this.activity = muhurthaViewActivity;
    }

    public final void run()
    {
        // Each pass posts a ProgressUpdater without waiting, so the loop spins until
        // timeCorrection reaches the count.
        while (this.activity.loadStatus < MuhurthamViewActivity.muhurthaCount)
        {
            this.activity.loadStatus = AppState.timeCorrection;
            this.activity.handler.post(new ProgressUpdater(this));
        }
        this.activity.handler.post(new ResultsDisplayer(this));
    }
}
