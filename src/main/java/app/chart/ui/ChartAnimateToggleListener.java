/*
 * Toggles a group of chart option views open or closed on a button click, animating each target
 * and swapping the button icon. The holder supplies the lock, the button and the target array. The
 * callback is told before any animation starts. Each started animator gets a listener built from
 * the holder and that one view.
 */
package app.chart.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import app.core.ViewAnimations;
import app.log.AppLogger;

public final class ChartAnimateToggleListener implements View.OnClickListener {
    public final ChartOptionToggle chartHolder;
    public final ChartOptionToggle.Callback callbacks;
    /**
     * Icon set on the button after a close; openIconRes is the one set after an open.
     */
    public final int closeIconRes;
    public final int openIconRes;

    public ChartAnimateToggleListener(ChartOptionToggle chartHolder, ChartOptionToggle.Callback callbacks, int closeIconRes, int openIconRes) {
        this.chartHolder = chartHolder;
        this.callbacks = callbacks;
        this.closeIconRes = closeIconRes;
        this.openIconRes = openIconRes;
    }

    @Override
    public void onClick(View v) {
        ChartOptionToggle holder = this.chartHolder;
        ChartOptionToggle.Callback callbacks = this.callbacks;
        int closeIconRes = this.closeIconRes;
        int openIconRes = this.openIconRes;

        // Holding holder.lock means other code synchronised on the same lock cannot interleave
        // with the visibility decision and the animator setup.
        synchronized (holder.lock) {
            // the first target's visibility decides between closing and opening
            View targetView = holder.targetViews[0];
            if (targetView.getVisibility() == View.VISIBLE) {
                AppLogger.logDebug(ChartOptionToggle.TAG, "close");
                callbacks.onClosing2();
                holder.button.setImageResource(closeIconRes);
                for (View target : holder.targetViews) {
                    // Null slots are logged and skipped rather than failing the whole toggle, and
                    // views already gone are not popped out a second time.
                    if (target == null) {
                        AppLogger.logAtLevel(3, ChartOptionToggle.TAG, "target is null");
                    } else if (target.getVisibility() == View.GONE) {
                        AppLogger.logAtLevel(3, ChartOptionToggle.TAG, "target already gone");
                    } else {
                        // Each remaining target pops out over 300 ms, and the attached listener
                        // gets that animator's events for this view alone.
                        ObjectAnimator animator = ViewAnimations.popOut(target, 300);
                        animator.addListener(new HideViewAnimatorListener(holder, target));
                        animator.start();
                    }
                }
            } else {
                AppLogger.logDebug(ChartOptionToggle.TAG, "open");
                callbacks.onOpening2();
                holder.button.setImageResource(openIconRes);
                for (View target : holder.targetViews) {
                    if (target == null) {
                        AppLogger.logAtLevel(3, ChartOptionToggle.TAG, "target is null");
                    } else if (target.getVisibility() == View.VISIBLE) {
                        AppLogger.logAtLevel(3, ChartOptionToggle.TAG, "target already visible");
                    } else {
                        ObjectAnimator animator = ViewAnimations.popIn(target, 300);
                        animator.addListener(new ShowViewAnimatorListener(holder, target));
                        animator.start();
                    }
                }
            }
        }
    }
}
