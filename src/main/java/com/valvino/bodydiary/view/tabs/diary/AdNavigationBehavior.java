/*
 * Moves a view vertically in step with nested scrolling, like BottomNavigationBehavior but with an
 * upper limit derived from an ad's height. onStartNestedScroll accepts only a purely vertical
 * scroll. Each pre-scroll step then adds the vertical delta to the child's translation, clamps it
 * between 0 and the child's height, and applies it only while it stays below maxTranslationY.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import android.content.res.Resources;

import app.log.AppLogger;

public class AdNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Exclusive upper bound for the child's translation; a clamped value equal to or above it
     * leaves the translation unchanged.
     */
    public int maxTranslationY;

    public AdNavigationBehavior(int adViewHeightInPx) {
        // The cap is 130 dp in pixels less the ad height; a 50 px ad with 130 dp of 130 px
        // gives a cap of 80.
        maxTranslationY = (int) (130 * Resources.getSystem().getDisplayMetrics().density) - adViewHeightInPx;
    }

    /**
     * Leaves maxTranslationY at 0, so the check in onNestedPreScroll never passes, because the
     * clamped translation is never below 0.
     */
    public AdNavigationBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Declares a dependency on every FrameLayout sibling; no other view type counts.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return isFrameLayout(dependency);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int[] consumed,
            int type) {
        // Runs the platform pre-scroll step only for touch scrolls, not fling steps, before the translation update.
        if (type == ViewCompat.TYPE_TOUCH) {
            onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed);
        }

        float newTranslationY = child.getTranslationY() + dyConsumed;
        newTranslationY = Math.max(0, Math.min(child.getHeight(), newTranslationY));
        // With a cap of 80, a translation of 70 and a delta of 20, the clamped 90 is rejected and
        // the view stays at 70 rather than stopping at 80.
        if (newTranslationY < maxTranslationY){
            child.setTranslationY(newTranslationY);
        }
    }

    public boolean isFrameLayout(View view) {
        return (view instanceof FrameLayout);
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View directTargetChild,
            View target,
            int axes,
            int type) {
        return acceptsScrollAxis(axes);
    }

    /**
     * Logs the cap on every start request, then rejects any axes value that is not exactly
     * vertical, including a combined horizontal and vertical value.
     */
    public boolean acceptsScrollAxis(int axes) {
        AppLogger.logInfo(
                "AdNavigationBehavior", new StringBuilder("onStartNestedScroll() maxTranslationY: ").append(maxTranslationY).toString());
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
