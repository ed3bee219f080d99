/*
 * Reacts to a shape selection in a toggle group by queueing a ShapeChangeRunnable. While the
 * activity is initialising, the selection is ignored, so setting up the group queues no change.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class ShapeTypeSelectedListener implements ToggleGroupHelper.SelectionListener<WeightTrackerActivity.ShapeType> {

    public final WeightTrackerActivity activity;

    public ShapeTypeSelectedListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(WeightTrackerActivity.ShapeType shape) {
        if (activity.initInProgress) {
            return;
        }
        activity.submitQueue.submit(new ShapeChangeRunnable(activity, shape));
    }
}
