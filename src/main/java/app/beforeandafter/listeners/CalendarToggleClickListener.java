/*
 * Toggles the date options panel on the activity. The panel container's current visibility is the
 * only state read, so repeated taps alternate between opening and closing it.
 */
package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Shows or hides the date options, switching the calendar icon, depending on whether they are
 * visible.
 */
public final class CalendarToggleClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public CalendarToggleClickListener(final BeforeAndAfterActivity activity) {this.activity =
            activity;}

    @Override
    public final void onClick(final View view) {
        // Any state other than VISIBLE, including GONE or INVISIBLE, counts as hidden, so the next
        // tap opens the panel.
        final boolean v = activity.calendarOptionVh.container.getVisibility() == View.VISIBLE;

        if (v) {
            activity.calendarButton.setImageResource(R.drawable.ic_event_white_48dp);
            activity.calendarOptionVh.setVisible(false);
        } else {
            activity.calendarButton.setImageResource(R.drawable.ic_baseline_event_busy_24);
            activity.calendarOptionVh.setVisible(true);
            // The scroll view is reset to its top only when opening; closing leaves the scroll
            // position as it is.
            activity.scrollView.scrollTo(0, 0);
        }
    }
}
