/*
 * Completion callback that closes the activity by calling finish, whatever Boolean it receives,
 * including false or null.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class FinishOnCompleteCallback implements Callback<Boolean> {
    private final WeightTrackerActivity activity;

    public FinishOnCompleteCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean success) {
        this.activity.finish();
    }
}
