/*
 * Applies a time interval option as a queued task and also forwards a callback given by the
 * caller. It switches progress mode on, then hands applyTimeInterval a ProgressHideCallback2 that
 * wraps that callback.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;
import app.core.Callback;

public final class TimeIntervalSelectRunnable implements Runnable {

    public final WeightTrackerActivity activity;
    public final DateUtils.TimeIntervalOption option;
    /**
     * Raw Callback supplied by the caller. It is passed to ProgressHideCallback2 and is not called
     * directly here.
     */
    public final Callback callback;

    public TimeIntervalSelectRunnable(WeightTrackerActivity activity,
                                      DateUtils.TimeIntervalOption option,
                                      Callback callback) {
        this.activity = activity;
        this.option = option;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Progress mode stays on until ProgressHideCallback2 runs.
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logDebug(tag, "TRIGGER initTimeIntervalController: " + option);
        activity.applyTimeInterval(option, new ProgressHideCallback2(activity, callback));
    }
}
