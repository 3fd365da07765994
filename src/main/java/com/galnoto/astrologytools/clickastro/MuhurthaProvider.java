package com.galnoto.astrologytools.clickastro;

import java.util.Vector;

public final class MuhurthaProvider
{
    private Vector results = null;

    /**
     * When no calculator is set, returns the previous results, which may be null.
     */
    public final Vector getResults()
    {
          if (SCMainActivity.utils.muhurthaCalculator!= null)
              results = SCMainActivity.utils.muhurthaCalculator.calculate();
        return results;
    }
}
