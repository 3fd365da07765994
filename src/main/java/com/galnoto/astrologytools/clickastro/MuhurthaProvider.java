/*
 * Supplies muhurtham times from the shared calculator and recomputes them on each call.
 */
package com.galnoto.astrologytools.clickastro;

import java.util.Vector;

public final class MuhurthaProvider
{
    private Vector results = null;

    public final Vector getResults()
    {
          // Without a calculator, the previous result is returned, which is null at first.
          if (SCMainActivity.appUtils.muhurthaCalculator!= null)
              results = SCMainActivity.appUtils.muhurthaCalculator.findMuhurthamTimes();
        return results;
    }
}
