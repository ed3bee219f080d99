/*
 * Completion callback whose only effect is turning the submit queue's progress mode off; the Void
 * result is ignored and nothing is chained after it.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class ProgressHideOnCompleteCallback implements Callback<Void> {
    private final WeightTrackerActivity activity;

    public ProgressHideOnCompleteCallback(WeightTrackerActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onComplete(Void ignored) {
        this.activity.submitQueue.setProgressMode(false);
    }
}
