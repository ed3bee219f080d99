/*
 * Scrolls the activity's scroll view, reached through its fab scroll helper, all the way down
 * whenever this runnable is run.
 */
package app.ui.userinfo.photo;

import android.view.View;

import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

public final class ScrollToBottomRunnable implements Runnable {
    public final UserInfoActivity activity;

    public ScrollToBottomRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // FOCUS_DOWN makes fullScroll jump to the end of the content.
        activity.fabScrollHelper.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
