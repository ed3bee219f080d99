/*
 * A ViewPager whose paging can be switched off: while swipeLocked is true, touch handling, touch
 * interception and horizontal scroll checks all return false, so the pager neither pages nor takes
 * gestures from its parent; otherwise each call defers to ViewPager.
 */
package com.dalvevel.commonutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    public boolean swipeLocked;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    public boolean getSwipeLocked() {
        return this.swipeLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely while locked, so no drag is ever started.
        return !this.swipeLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !this.swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !this.swipeLocked && super.canScrollHorizontally(direction);
    }
}
