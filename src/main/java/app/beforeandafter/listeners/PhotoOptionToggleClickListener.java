package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Shows or hides the photo albums of both measurements; opening them scrolls to the top, where they
 * are.
 */
public final class PhotoOptionToggleClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public PhotoOptionToggleClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        // Anything other than VISIBLE, INVISIBLE included, counts as hidden and is made VISIBLE.
        if (activity.photoOptionRoot.getVisibility() == View.VISIBLE) {
            activity.photoOptionRoot.setVisibility(View.GONE);
        } else {
            activity.photoOptionRoot.setVisibility(View.VISIBLE);
            activity.scrollView.scrollTo(0, 0);
        }
    }
}
