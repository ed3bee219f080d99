package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

/**
 * Click handler that opens the newsletter subscription for the weight tracker's new features.
 */
public final class NewFeatureClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public NewFeatureClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The key is passed as the source tag of the subscription.
        activity.openNewsletterSubscription("WT_NEW_FEATURE");
    }
}
