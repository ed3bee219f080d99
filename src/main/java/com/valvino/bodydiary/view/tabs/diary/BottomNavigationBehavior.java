/*
 * Moves a view vertically in step with nested scrolling, with no upper limit beyond the child's
 * own height. onStartNestedScroll accepts only a purely vertical scroll, and each pre-scroll step
 * then moves the child by the vertical delta. A FrameLayout sibling is declared as a layout
 * dependency.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.log.AppLogger;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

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
        // Runs the platform pre-scroll step only for touch scrolls before applying the offset.
        if (type == ViewCompat.TYPE_TOUCH) {
            onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed);
        }

        // Adds the vertical delta to the current offset, so repeated steps add up to the total
        // scroll distance.
        float newTranslationY = child.getTranslationY() + dyConsumed;
        // Keeps the offset between 0 and the child's height: with a height of 56 and an offset of
        // 40, a delta of 30 gives 56 and a delta of -60 gives 0.
        newTranslationY = Math.max(0, Math.min(child.getHeight(), newTranslationY));
        child.setTranslationY(newTranslationY);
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
     * Logs each request and accepts only an axes value exactly equal to the vertical axis; a value
     * that also includes the horizontal axis is rejected.
     */
    public boolean acceptsScrollAxis(int axes) {
        AppLogger.logInfo("BottomNavigationBehavior", "onStartNestedScroll");
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }
}
