/*
 * Queued task for a new tracker start option. It saves the option's name in preferences, refreshes
 * the start date, then reapplies the interval currently selected in the time interval controller.
 * Progress mode stays on until StartOptionDoneCallback ends it.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class StartOptionChangeRunnable implements Runnable {

    public final WeightTrackerActivity activity;
    public final DateUtils.TrackerStartOption option;

    public StartOptionChangeRunnable(WeightTrackerActivity activity, DateUtils.TrackerStartOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public final void run() {
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logDebug(tag, "TRIGGER startOptionController: " + option);
        // The option is stored by its enum name, so renaming a constant changes the value written
        // to this preference.
        Prefs.putString("com.valvino.bodydiary.WR_TRACKER_START_OPTION", option.name());
        activity.refreshStartDate2();
        activity.applyTimeInterval(activity.timeIntervalController.selectedItem, new StartOptionDoneCallback(activity));
    }
}
