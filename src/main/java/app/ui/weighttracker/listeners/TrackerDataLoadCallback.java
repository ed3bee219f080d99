/*
 * Handles the measurements loaded for the tracker, which must hold one entry more than the
 * activity's intervals. On a mismatch, it logs the error, completes the wrapped callback and shows
 * an error dialog that finishes the activity when closed. On a match, it takes the first entry as
 * startMeasurement, pads the rest with nulls and shows the values at the current card.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.List;

public final class TrackerDataLoadCallback implements Callback<List<Measurement>> {
    private final WeightTrackerActivity activity;
    private final Callback<Void> callback;

    public TrackerDataLoadCallback(WeightTrackerActivity activity, Callback<Void> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(List<Measurement> measurements) {
        String tag = WeightTrackerActivity.TAG;
        AppLogger.logDebug(tag, "onTimeSelected() - 4 - ");
        AppLogger.logInfo(tag, "onDataLoaded() tot: " + measurements.size());
        // One item per interval plus the start measurement
        int expectedSize = this.activity.intervals.size() + 1;
        if (measurements.size() != expectedSize) {
            String message = StringHelper.newBuilderStrIntStr("onDataLoaded() expected items ", expectedSize, ", actual ")
                    .append(measurements.size()).toString();
            if (AppLogger.loggingEnabled) {
                AppLogger.logError(tag, message);
            }
            // The wrapped callback completes on the failure path too, before the dialog is shown.
            this.callback.onComplete(null);
            this.activity.showErrorDialog("Failed to load data " + this.activity.intervals.size() + "/" + measurements.size(),
                    new FinishOnCompleteCallback(this.activity));
        } else {
            this.activity.startMeasurement = measurements.get(0);
            // measurements becomes a view of the loaded list without its first item, and the nulls
            // added below are written through that view.
            this.activity.measurements = measurements.subList(1, measurements.size());
            // Pad with empty entries up to 12 items
            if (this.activity.measurements.size() < 12) {
                // Example: 4 intervals give 5 loaded items and 4 after the start is removed, so 8
                // nulls are added to reach 12; lists of 12 or more are left as they are.
                int missing = 12 - this.activity.measurements.size();
                for (int i = 0; i < missing; i++) {
                    this.activity.measurements.add(null);
                }
            }
            // On success, the wrapped callback goes to showValuesAtIndex2, so that call decides
            // when it completes.
            this.activity.showValuesAtIndex2(this.activity.currentCardIndex, this.callback);
        }
    }
}
