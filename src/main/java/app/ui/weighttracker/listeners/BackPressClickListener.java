/*
 * Click listener that forwards any tap to the weight tracker activity's onBackPressed, so the view
 * acts like the system back action.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public BackPressClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
