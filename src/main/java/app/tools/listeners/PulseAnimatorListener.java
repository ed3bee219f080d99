package app.tools.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;

import app.log.AppLogger;

/**
 * Animator listener that, when the pulse ends, sets the animator's duration to zero, detaches
 * itself so it fires only once for that run, and logs the end.
 */
public class PulseAnimatorListener extends AnimatorListenerAdapter {
    public PulseAnimatorListener(ToolsViewHolder toolsViewHolder) {
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverse) {
        super.onAnimationEnd(animator, isReverse);
        animator.setDuration(0L);
        animator.removeListener(this);
        int defaultPosition = ToolsViewHolder.DEFAULT_POSITION;
        AppLogger.logDebug("ToolsViewHolder", "pulseAnimator: onAnimationEnd");
    }
}
