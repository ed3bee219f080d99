/*
 * Turns the submit queue's progress mode off on completion. TimeIntervalChangeRunnable passes it
 * to applyTimeInterval to close the progress mode it opened.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class ProgressHideCallback implements Callback<Void> {

    public final WeightTrackerActivity activity;

    public ProgressHideCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Void result) {
        activity.submitQueue.setProgressMode(false);
    }
}
