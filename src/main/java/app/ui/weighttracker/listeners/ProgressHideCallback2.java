/*
 * Callback wrapper that takes the activity's submit queue out of progress mode and then forwards
 * completion to the wrapped callback, always passing null.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class ProgressHideCallback2 implements Callback<Void> {
    private final WeightTrackerActivity activity;
    private final Callback<Void> callback;

    public ProgressHideCallback2(WeightTrackerActivity activity, Callback<Void> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(Void aVoid) {
        // Progress mode ends before the wrapped callback runs.
        this.activity.submitQueue.setProgressMode(false);
        this.callback.onComplete(null);
    }
}
