package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

/**
 * Records an analytics event when the background is tapped; has no other effect.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    private final WeightTrackerActivity activity;

    public BackgroundClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.trackEvent("BD_wt_background");
    }
}
