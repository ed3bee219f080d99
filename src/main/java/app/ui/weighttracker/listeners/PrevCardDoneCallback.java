/*
 * Ends the submit queue's progress mode once the previous card has been shown, closing the
 * progress turned on by ShowPrevCardRunnable. The Void result is unused.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class PrevCardDoneCallback implements Callback<Void> {

    public final WeightTrackerActivity activity;

    public PrevCardDoneCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Void result) {
        activity.submitQueue.setProgressMode(false);
    }
}
