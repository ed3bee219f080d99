/*
 * Moves the weight tracker to the next card as a queued step, turning progress mode on first. The
 * index advances only while it is below the last card. NextCardDoneCallback then ends progress
 * once the card is shown.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.util.StringHelper;

public final class ShowNextCardRunnable implements Runnable {

    public final WeightTrackerActivity activity;

    public ShowNextCardRunnable(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        StringHelper.logIntString(StringHelper.newBuilderStr("showNextCard() currentCardIndex: ").append(activity.currentCardIndex).append(", totCards: "), activity.totalCards, tag);
        final int currentCardIndex = activity.currentCardIndex;
        // For example, with 3 cards, index 2 is the last, so the index stays put and progress ends
        // at once.
        if (currentCardIndex < activity.totalCards - 1) {
            activity.currentCardIndex = currentCardIndex + 1;
            activity.showCardAtIndex2(activity.currentCardIndex, new NextCardDoneCallback(activity));
        } else {
            activity.submitQueue.setProgressMode(false);
        }
    }

}
