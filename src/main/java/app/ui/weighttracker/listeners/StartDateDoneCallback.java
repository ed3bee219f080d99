/*
 * Ends the submit queue's progress mode once the interval has been reapplied after a start date
 * change, closing the progress turned on by StartDateChangeRunnable.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class StartDateDoneCallback implements Callback<Void> {

    public final WeightTrackerActivity activity;

    public StartDateDoneCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Void result) {
        activity.submitQueue.setProgressMode(false);
    }
}
