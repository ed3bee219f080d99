/*
 * Reacts to a time interval chosen in a toggle group by wrapping it in a
 * TimeIntervalChangeRunnable and submitting that to the activity's submitQueue, so the queue
 * processes the change instead of the selection callback.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class TimeIntervalSelectedListener implements ToggleGroupHelper.SelectionListener<DateUtils.TimeIntervalOption> {
    private final WeightTrackerActivity activity;

    public TimeIntervalSelectedListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DateUtils.TimeIntervalOption value) {
        // Selections made while initialization is in progress are ignored
        if (!this.activity.initInProgress) {

            this.activity.submitQueue.submit(new TimeIntervalChangeRunnable(this.activity, value));
        }
    }
}
