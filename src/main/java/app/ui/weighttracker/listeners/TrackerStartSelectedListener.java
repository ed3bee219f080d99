/*
 * Reacts to a tracker start option chosen in a toggle group by wrapping it in a
 * StartOptionChangeRunnable and submitting that to the activity's submitQueue, so the queue
 * applies the option instead of the selection callback.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class TrackerStartSelectedListener implements ToggleGroupHelper.SelectionListener<DateUtils.TrackerStartOption> {
    private final WeightTrackerActivity activity;

    public TrackerStartSelectedListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DateUtils.TrackerStartOption value) {
        // Selections made while initialization is in progress are ignored
        if (!this.activity.initInProgress) {
            this.activity.submitQueue.submit(new StartOptionChangeRunnable(this.activity, value));
        }
    }
}
