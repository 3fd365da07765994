/*
 * Runs on the handler after loading ends. It hides the progress bar and fills the activity's list
 * either with one formatted period for each result that has an end date or with a single "No
 * Muhurthas Found" line. The try-another button is shown in both cases.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.ArrayAdapter;

import app.model.DatePeriod;

import java.util.Calendar;

final class ResultsDisplayer implements Runnable {
    final ProgressAnimator animator;

    ResultsDisplayer(ProgressAnimator progressAnimator) {
        this.animator = progressAnimator;
    }

    public final void run() {
        // Progress indicator is stopped here
        this.animator.activity.progressBar.setVisibility(View.GONE);
        if ((this.animator.activity.muhurthaList == null) || (this.animator.activity.muhurthaList.size() <= 0)) {
            this.animator.activity.resultMessages = new String[1];
            this.animator.activity.resultMessages[0] = "No Muhurthas Found";
        } else {
            for (int i = 0; i < this.animator.activity.muhurthaList.size(); i++) {
                // Periods with a null end are skipped, so resultMessages can be shorter than
                // muhurthaList; for 3 results where one has no end, 2 rows are shown.
                if (((DatePeriod) this.animator.activity.muhurthaList.elementAt(i)).end != null) {

                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(((DatePeriod) this.animator.activity.muhurthaList.elementAt(i)).start);

                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(((DatePeriod) this.animator.activity.muhurthaList.elementAt(i)).end);

                    String period = MuhurthamViewActivity.formatPeriod(startCal, endCal);
                    this.animator.activity.items.add(period);
                }
            }
            // Sized after the loop so it matches the number of entries in items, which the copy
            // loop below transfers.
            this.animator.activity.resultMessages = new String[this.animator.activity.items.size()];
        }

        for (int i = 0; i < this.animator.activity.items.size(); i++) {
            this.animator.activity.resultMessages[i] = (String) this.animator.activity.items.get(i);
        }

        ArrayAdapter resultsAdapter = new ArrayAdapter(this.animator.activity.context, android.R.layout.simple_list_item_1, this.animator.activity.resultMessages);
        this.animator.activity.listView.setAdapter(resultsAdapter);
        this.animator.activity.tryAnotherButton.setVisibility(View.VISIBLE);
    }
}
