package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Swaps the calendar icon and the logo lock depending on whether the data options container is
 * visible.
 */
public final class CalendarToggleClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public CalendarToggleClickListener(final BeforeAndAfterActivity activity) {this.activity =
            activity;}

    @Override
    public final void onClick(final View view) {
        final boolean v = activity.dataOptions.container.getVisibility() == View.VISIBLE;

        if (v) {
            activity.calendarIcon.setImageResource(R.drawable.ic_event_white_48dp);
            activity.dataOptions.setLogoLocked(false);
        } else {
            activity.calendarIcon.setImageResource(R.drawable.ic_baseline_event_busy_24);
            activity.dataOptions.setLogoLocked(true);
            // Only when the container is not visible is the view scrolled back to the top.
            activity.scrollView.scrollTo(0, 0);
        }
    }
}
