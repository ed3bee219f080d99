/*
 * Ends the submit queue's progress mode once the interval has been reapplied after a start option
 * change, closing the progress turned on by StartOptionChangeRunnable.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class StartOptionDoneCallback implements Callback<Void> {

    public final WeightTrackerActivity activity;

    public StartOptionDoneCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Void result) {
        activity.submitQueue.setProgressMode(false);
    }
}
