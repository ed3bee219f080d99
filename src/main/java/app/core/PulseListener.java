/*
 * When its animation ends, detaches itself so it runs once, zeroes that animation's duration and
 * enables auto-cancel on the held animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import app.log.AppLogger;

public class PulseListener extends AnimatorListenerAdapter {

    public final ObjectAnimator animator;

    public PulseListener(ObjectAnimator animator) {
        super();
        this.animator = animator;
    }

    /**
     * Only the two-argument overload is overridden; the framework calls it from API 26 on, and
     * older versions call only the one-argument form.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        animation.removeListener(this);
        animation.setDuration(0);
        animator.setAutoCancel(true);
        AppLogger.logDebug(ViewAnimations.TAG, "pulseAnimator: onAnimationEnd");
    }
}
