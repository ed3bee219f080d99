/*
 * Reacts to a DateUtils.DateFormatOption selection in a toggle group. Unless the activity is still
 * initialising, it queues a DateFormatOptionTask carrying the option; selections made during setup
 * are dropped.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class ShapeSelectedListener implements ToggleGroupHelper.SelectionListener<DateUtils.DateFormatOption> {

    public final WeightTrackerActivity activity;

    public ShapeSelectedListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(DateUtils.DateFormatOption option) {
        if (!activity.initInProgress) {
            activity.submitQueue.submit(new DateFormatOptionTask(activity, option));
        }
    }
}
