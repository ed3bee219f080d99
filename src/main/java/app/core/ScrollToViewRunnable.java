/*
 * Scrolls the host's scroll view so the given view's top edge sits at the top, and resets the
 * horizontal scroll to 0.
 */
package app.core;

import android.view.View;

import app.util.StringHelper;

public final class ScrollToViewRunnable implements Runnable {

    public final FabBouncer host;
    public final View view;

    public ScrollToViewRunnable(final FabBouncer host, final View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void run() {
        final FabBouncer fabBouncer = this.host;
        final View view = this.view;
        // getTop is relative to the view's parent and is 0 before layout.
        final int y = view.getTop();
        StringHelper.logStrInt("scrollToView() y:", y, FabBouncer.TAG);
        fabBouncer.scrollView.scrollTo(0, y);
    }
}
