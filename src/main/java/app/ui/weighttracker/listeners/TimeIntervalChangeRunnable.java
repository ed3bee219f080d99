/*
 * Queued task for a new time interval choice. It turns progress mode on, logs the trigger and
 * applies the option. The end of progress is left to the completion callback, so the mode stays on
 * until applyTimeInterval reports back, even if that happens later.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;

public final class TimeIntervalChangeRunnable implements Runnable {

    public final WeightTrackerActivity activity;
    public final DateUtils.TimeIntervalOption option;

    public TimeIntervalChangeRunnable(WeightTrackerActivity activity,
                                      DateUtils.TimeIntervalOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public final void run() {
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logDebug(tag, "TRIGGER timeIntervalController: " + option);
        // ProgressHideCallback ends the progress mode turned on above.
        activity.applyTimeInterval(option, new ProgressHideCallback(activity));
    }
}
