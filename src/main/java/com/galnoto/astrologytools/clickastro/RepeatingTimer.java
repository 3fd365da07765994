/*
 * Counts elapsed ticks by running a CounterTask on a java.util.Timer once every 1000 ms, starting
 * delay ms after start. task stays null until start runs, so getElapsedTime must not be called
 * before it.
 */
package com.galnoto.astrologytools.clickastro;

import java.util.Timer;

public final class RepeatingTimer {
	// timer task
	private CounterTask task;
	public Timer timer;
	// Timer control (task)
	private int period;
	private int step; 
	private long limit;
	public int delay;

	public RepeatingTimer(int timeLimit) {
		limit = timeLimit;	
		// delay is 0, so counting begins at once; 000 is an octal literal whose value is zero.
		delay = 000;
		step = 1;
		period = 1000; // 1 second
	}

	public final void start() {
		timer = new Timer();
		task = new CounterTask(limit, step);
		timer.schedule(task, delay, period);
	}

    public final void stop() {
        // Both the timer and the task are cancelled; clearing timer lets a later start create a
        // fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
            task.cancel();
        }
    }

    public final long getElapsedTime() {
        return task.getCount();
    }
}
