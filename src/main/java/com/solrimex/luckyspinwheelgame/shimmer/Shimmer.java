/*
 * Drives one ShimmerAnimator view at a time from a single ValueAnimator: start turns shimmering on
 * and feeds each fraction from 0 to 1 into setGradientX, restarting every second, and cancel stops
 * the animator and turns shimmering off.
 */
package com.solrimex.luckyspinwheelgame.shimmer;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sweeps a light band across a ShimmerTextView over and over until cancel is called.
 */
public class Shimmer {

    private static final long DURATION = 1000;

    private ValueAnimator animator;
    private ShimmerAnimator target;

    public <V extends View & ShimmerAnimator> void start(final V view) {
        // Clears any earlier animator and view first, so a second start never leaves two animators
        // running or an old view stuck shimmering.
        cancel();
        target = view;
        view.setShimmering(true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setGradientX((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            target.setShimmering(false);
            target = null;
        }
    }
}
