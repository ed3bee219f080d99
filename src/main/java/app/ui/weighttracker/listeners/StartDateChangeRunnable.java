/*
 * Queued task that stores a new start date on the activity and reapplies the time interval from
 * WeightTrackerActivity.getTimeIntervalOption(). Progress mode stays on until
 * StartDateDoneCallback ends it.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;

import java.util.Date;

public final class StartDateChangeRunnable implements Runnable {

    public final WeightTrackerActivity activity;
    public final Date date;

    public StartDateChangeRunnable(WeightTrackerActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void run() {
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logDebug(tag, "TRIGGER onStartDateChanged: " + date);
        // The date is set before applyTimeInterval, so it is already in place when the interval is
        // reapplied.
        activity.startDate = date;
        activity.applyTimeInterval(WeightTrackerActivity.getTimeIntervalOption(), new StartDateDoneCallback(activity));
    }
}
