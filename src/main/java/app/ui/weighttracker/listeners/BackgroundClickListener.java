/*
 * Click handler that asks the activity to open its newsletter subscription, always passing the
 * same fixed identifier string and ignoring which view was clicked.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class BackgroundClickListener implements View.OnClickListener {
    private final WeightTrackerActivity activity;

    public BackgroundClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openNewsletterSubscription("BD_wt_background");
    }
}
