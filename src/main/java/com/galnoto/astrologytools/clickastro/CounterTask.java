package com.galnoto.astrologytools.clickastro;

import android.util.Log;

import java.util.TimerTask;

/**
 * Class CounterTask
 *
 */
final class CounterTask extends TimerTask {

  /** Increment step */
  private int increment;

  /** Count Value */
  private long count;

  /**
   * Constructs an Instance of CounterTask
   *
   * @param l Starting Value
   * @param i Increment Value
   */
  public CounterTask(final long l, final int i) {
    // Starts at l and rises by i on each timer run, so after n runs the count is l + n*i.
    count = l;
    increment = i;
  }

  /**
   * Advances the counter by one step
   */
  @Override
  public final void run() {
    // Runs on the Timer thread, and count is not synchronized.
    count += increment;
    Log.e("scme", "counter: " + count);
  }

  /**
   * Get the value of counter
   * @return count
   */
  public final long getCount() {
    return count;
  }
}
