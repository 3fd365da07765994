/*
 * Turns touch events into swipe callbacks. handleTouch passes each event through a GestureDetector
 * bound to this listener, and onFling reports one of four directions to the SwipeListener. In mode
 * 2 the event's action is rewritten after detection: an event the detector consumed becomes
 * ACTION_CANCEL, and a confirmed single tap is sent back to the activity with action -13, which
 * handleTouch turns into ACTION_UP. The tapped flag set by onSingleTapUp is consumed once.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private int minDistance;
    private int maxDistance;
    private int minVelocity;
    private int mode;
    private boolean enabled;
    private boolean tapped;
    private GestureDetector detector;
    private Activity activity;
    private SwipeListener listener;
	
    public SwipeGestureListener(Activity activity, SwipeListener swipelistener)
    {
        // These are pixel distances and a speed in pixels per second. A fling counts only if
        // neither axis moved more than 350 and one axis moved more than 150 at a speed above 500.
        minDistance = 150;
        maxDistance = 350;
        minVelocity = 500;
        // Mode 1 cancels every event after detection, mode 2 rewrites events selectively, and any
        // other value leaves events unchanged.
        mode = 2;
        enabled = true;
        tapped = false;
        this.activity = activity;
        detector = new GestureDetector(activity, this);
        listener = swipelistener;
    }

    public final void handleTouch(MotionEvent event)
    {
        if(enabled)
        {
            boolean consumed = detector.onTouchEvent(event);
            // Action 3 is MotionEvent.ACTION_CANCEL.
            if(mode == 1)
                event.setAction(3);
            else
            if(mode == 2)
                // -13 marks a tap re-dispatched from onSingleTapConfirmed
                if(event.getAction() == -13)
                    event.setAction(1);
                else
                if(consumed)
                    event.setAction(3);
                else
                if(tapped)
                {
                    // After a tap that the detector did not consume, the event is turned into
                    // ACTION_DOWN and the flag is cleared.
                    event.setAction(0);
                    tapped = false;
                }
        }
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
    {
        boolean handled = true;
        float distanceX = Math.abs(start.getX() - end.getX());
        float distanceY = Math.abs(start.getY() - end.getY());
        // If either axis moved more than 350, the fling is not a swipe.
        if(!(distanceX > (float)maxDistance) && !(distanceY > (float)maxDistance))
        {
            float speedX = Math.abs(velocityX);
            float speedY = Math.abs(velocityY);
            // The horizontal test runs first, so a diagonal fling that passes both tests is
            // reported as horizontal; for example, 200 px each way at 800 px/s reports 3 or 4.
            if(speedX > (float)minVelocity && distanceX > (float)minDistance)
            {
                // Right to left gives 3, left to right gives 4, upward (start Y larger) gives 1,
                // and downward gives 2.
                if(start.getX() > end.getX())
                    listener.onSwipe(3);
                else
                    listener.onSwipe(4);
            }
            else
            if(speedY > (float)minVelocity && distanceY > (float)minDistance)
            {
                if(start.getY() > end.getY())
                    listener.onSwipe(1);
                else
                    listener.onSwipe(2);
            }
            else
                handled = false;
        }
        else
            handled = false;
        return handled;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event)
    {
        tapped = true;
        // Returning false keeps the up event from counting as consumed in handleTouch.
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event)
    {
        // Claiming double taps makes the detector report them as consumed, so mode 2 cancels them.
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event)
    {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event)
    {
        if(mode == 2)
        {
            event.setAction(-13);
            activity.dispatchTouchEvent(event);
        }
        return false;
    }
}
