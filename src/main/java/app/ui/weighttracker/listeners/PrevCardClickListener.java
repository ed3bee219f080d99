/*
 * Click listener that queues a ShowPrevCardRunnable on the activity's submit queue rather than
 * moving the card during the click itself.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class PrevCardClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public PrevCardClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submitQueue.submit(new ShowPrevCardRunnable(activity));
    }
}
