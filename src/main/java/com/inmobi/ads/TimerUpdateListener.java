package com.inmobi.ads;

import android.animation.ValueAnimator;

/**
 * Passes the animated value of each animation frame to the timer view's updateProgress. The
 * animator must produce Float values, or the cast throws ClassCastException.
 */
final class TimerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NativeStrandTimerView timerView;

    TimerUpdateListener(NativeStrandTimerView nativeStrandTimerView) {
        this.timerView = nativeStrandTimerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.timerView.updateProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
