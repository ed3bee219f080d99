/*
 * Callback that finishes the weight tracker activity once called, whatever its Boolean result is,
 * since the value is never read.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class ExitOnCompleteCallback implements Callback<Boolean> {

    public final WeightTrackerActivity activity;

    public ExitOnCompleteCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Boolean result) {
        activity.finish();
    }
}
