/*
 * Finishes the weight tracker activity on completion. The Boolean result is ignored, so the
 * activity closes the same way as with ExitOnCompleteCallback for any value.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

/**
 * {@link Callback} that finishes the activity once completed.
 */
public final class ExitOnDoneCallback implements Callback<Boolean> {

    public final WeightTrackerActivity activity;

    public ExitOnDoneCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Boolean result) {
        activity.finish();
    }

}
