package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.ListView;

/**
 * The notification switch of the settings list: a tap hands the switch's row (position 6) to the
 * list's item listener, which saves the choice.
 */
final class NotifyCheckListener implements View.OnClickListener {
    final Set7Activity activity;
    final ListView list;

    NotifyCheckListener(Set7Activity activity, ListView list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        // The switch sits two levels below its row view. A change to the row's layout nesting
        // changes which view is passed on.
        View rowView = (View) view.getParent().getParent();
        // Position and id are both fixed at 6, so the notification row must stay the seventh in
        // the list.
        list.performItemClick(rowView, 6, 6);
    }
}
