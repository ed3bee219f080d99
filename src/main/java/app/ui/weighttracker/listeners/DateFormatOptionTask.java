/*
 * Queued task that applies a new date format. It turns the queue's progress mode on, stores the
 * option's enum name in Prefs, refreshes the activity's labels and turns progress mode off again,
 * all within one synchronous run.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import com.pixplicity.easyprefs.library.Prefs;
import app.log.AppLogger;

public final class DateFormatOptionTask implements Runnable {
    private final WeightTrackerActivity activity;
    private final DateUtils.DateFormatOption dateFormatOption;

    public DateFormatOptionTask(WeightTrackerActivity activity, DateUtils.DateFormatOption dateFormatOption) {
        this.activity = activity;
        this.dateFormatOption = dateFormatOption;
    }

    @Override
    public void run() {
        this.activity.submitQueue.setProgressMode(true);

        AppLogger.logDebug(WeightTrackerActivity.TAG, "TRIGGER dateFormatOptionController: " + this.dateFormatOption);

        Prefs.putString("com.valvino.bodydiary.WR_DATE_FORMAT_OPTION", this.dateFormatOption.name());

        this.activity.refreshLabels2();

        // Progress mode ends as soon as refreshLabels2 returns, with no completion callback
        // involved.
        this.activity.submitQueue.setProgressMode(false);
    }
}
