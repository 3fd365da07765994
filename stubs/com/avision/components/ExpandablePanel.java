package com.avision.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Part of the component library: a vertical panel whose first Button is its handle. A tap on the
 * handle shows or hides the panel's content, the direct child that follows the one holding the
 * handle, and tells the listener. It starts collapsed.
 */
public class ExpandablePanel extends LinearLayout implements View.OnClickListener {
    private View content;
    private boolean expanded;
    private ComponentListener listener;

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1 && content == null; i++) {
            Button handle = findHandle(getChildAt(i));
            if (handle != null) {
                handle.setOnClickListener(this);
                content = getChildAt(i + 1);
            }
        }
        reset();
    }

    private static Button findHandle(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup && !(view instanceof ExpandablePanel)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button handle = findHandle(group.getChildAt(i));
                if (handle != null) {
                    return handle;
                }
            }
        }
        return null;
    }

    public void setOnExpandListener(ComponentListener listener) {
        this.listener = listener;
    }

    /** Collapses the panel without telling the listener. */
    public void reset() {
        setExpanded(false);
    }

    @Override
    public void onClick(View handle) {
        setExpanded(!expanded);
        if (listener != null) {
            if (expanded) {
                listener.onExpand(this);
            } else {
                listener.onCollapse(this);
            }
        }
    }

    private void setExpanded(boolean open) {
        expanded = open;
        if (content != null) {
            content.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
