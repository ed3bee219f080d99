/*
 * Bridges AppBarLayout scroll callbacks to MainActivity's view pager, so that the pager's swipe
 * state follows the app bar's position on every offset change.
 */
package app.activity;

import com.google.android.material.appbar.AppBarLayout;
import com.valvino.bodydiary.view.MainActivity;

/**
 * Locks the view pager swipe gestures while the app bar is not fully expanded.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MainActivity activity;

    public AppBarOffsetListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        final MainActivity activity = this.activity;
        // An offset of 0 means the bar is fully expanded and swiping is allowed. Any other value,
        // which is negative while collapsing, locks the pager.
        if (verticalOffset == 0) {
            activity.viewPager.setSwipeLocked(false);
        } else {
            activity.viewPager.setSwipeLocked(true);
        }
    }
}
