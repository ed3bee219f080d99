package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

/**
 * Click handler that shows the info for the weight tracker's new feature.
 */
public final class NewFeatureClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public NewFeatureClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The key chooses which feature info is shown and must match its definition.
        activity.showFeatureInfo("WT_NEW_FEATURE");
    }
}
