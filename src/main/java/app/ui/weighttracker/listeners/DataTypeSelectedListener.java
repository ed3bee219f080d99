/*
 * Reacts to a data type chosen in a toggle group by queueing a DataTypeTask on the activity's
 * submitQueue, so the queue applies the change instead of the selection callback.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class DataTypeSelectedListener implements ToggleGroupHelper.SelectionListener<WeightTrackerActivity.DataType> {

    private final WeightTrackerActivity activity;

    public DataTypeSelectedListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(WeightTrackerActivity.DataType value) {
        // Selections that arrive while initInProgress is true are dropped, not deferred.
        if (!this.activity.initInProgress) {
            this.activity.submitQueue.submit(new DataTypeTask(activity, value));
        }
    }
}
