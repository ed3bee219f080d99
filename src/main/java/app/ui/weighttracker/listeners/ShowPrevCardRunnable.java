/*
 * Moves the weight tracker to the previous card as a queued step, turning progress mode on first.
 * The index goes down only while it is above zero. PrevCardDoneCallback then ends progress once
 * the card is shown.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.util.StringHelper;

public final class ShowPrevCardRunnable implements Runnable {

    public final WeightTrackerActivity activity;

    public ShowPrevCardRunnable(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        StringHelper.logIntString(StringHelper.newBuilderStr("showPrevCard() currentCardIndex: "), activity.currentCardIndex, tag);
        final int currentCardIndex = activity.currentCardIndex;
        // At index 0 there is no earlier card, so progress mode is turned off here instead of in
        // the callback.
        if (currentCardIndex > 0) {
            activity.currentCardIndex = currentCardIndex - 1;
            activity.showCardAtIndex2(activity.currentCardIndex, new PrevCardDoneCallback(activity));
        } else {
            activity.submitQueue.setProgressMode(false);
        }
    }

}
