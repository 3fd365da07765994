/*
 * Fetches muhurtham results from the activity's adapter and stores them in muhurthaList, where
 * ResultsDisplayer reads them.
 */
package com.galnoto.astrologytools.clickastro;

final class ResultsLoader
        implements Runnable {
    final MuhurthamViewActivity activity;

    ResultsLoader(MuhurthamViewActivity muhurthamViewActivity) {
        this.activity = muhurthamViewActivity;
    }

    public final void run() {

        this.activity.muhurthaList = this.activity.adapter.getResults();  //get the results from the adapter
    }
}
