/*
 * Queued task that applies a new data type: it puts the submit queue into progress mode, stores
 * the type's enum name in Prefs, sets it on the activity and redraws the values at the current
 * card.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import com.pixplicity.easyprefs.library.Prefs;
import app.log.AppLogger;

public final class DataTypeTask implements Runnable {
    private final WeightTrackerActivity activity;
    private final WeightTrackerActivity.DataType dataType;

    public DataTypeTask(WeightTrackerActivity activity, WeightTrackerActivity.DataType dataType) {
        this.activity = activity;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        this.activity.submitQueue.setProgressMode(true);

        AppLogger.logDebug(WeightTrackerActivity.TAG, "TRIGGER dataTypeController: " + this.dataType);
        Prefs.putString("com.valvino.bodydiary.WR_DATA_OPTION", this.dataType.name());

        this.activity.dataType = this.dataType;

        // Unlike DateFormatOptionTask, this task does not switch progress mode off itself; it
        // hands a ProgressHideCallback to showValuesAtIndex2 instead.
        this.activity.showValuesAtIndex2(this.activity.currentCardIndex,
                new ProgressHideCallback(this.activity));
    }
}
