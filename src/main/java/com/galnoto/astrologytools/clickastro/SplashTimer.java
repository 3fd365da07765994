/*
 * Sleeps in 100 ms steps until the activity's splashDuration has passed or splashActive turns
 * false, then finishes the activity. Because finish runs in the finally block, it also runs when
 * the thread is interrupted.
 */
package com.galnoto.astrologytools.clickastro;

final class SplashTimer extends Thread {
	final SplashActivity activity;

	SplashTimer(SplashActivity activity)
	{

		this.activity = activity;
	}

	@Override
	public final void run() {
		int timeElapsed = 0;
		try {
			while (activity.splashActive && timeElapsed < activity.splashDuration) {
				sleep(100L);
				
				if (activity.splashActive) {
					timeElapsed += 100;
				}
			}
		} catch (InterruptedException e) {
			return;
		} finally {
			activity.finish();
		}
	}
}
