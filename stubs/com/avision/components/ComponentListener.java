package com.avision.components;

import android.view.View;

/**
 * Part of the component library: told when an ExpandablePanel opens or closes.
 */
public interface ComponentListener {
    void onExpand(View panel);

    void onCollapse(View panel);
}
