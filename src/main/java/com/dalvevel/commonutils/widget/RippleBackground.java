/*
 * Pulses the whole layout, children included, by scaling it between 1x and 1.1x on both axes for
 * as long as the animator runs. startRippleAnimation builds and starts that animator once and
 * keeps it in rippleAnimator.
 */
package com.dalvevel.commonutils.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that pulses around its content until the ripple animation is ended.
 */
public class RippleBackground extends RelativeLayout {

    public boolean animationRunning;
    public Animator rippleAnimator;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        // The flag turns repeated calls into no-ops, so only one animator ever drives the scale at
        // a time.
        if (!animationRunning) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f));
            animator.setDuration(800L);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            // With INFINITE repeats and REVERSE, each pulse grows over 800 ms and shrinks back
            // over the next 800 ms, so one full pulse takes 1.6 s.
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            rippleAnimator = animator;
            animator.start();
            animationRunning = true;
        }
    }
}
