/*
 * Bridges the settings menu's host interface to the weight tracker activity: a reset-to-default
 * click is logged and then forwarded to the activity's resetToDefault.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;

import weighttracker.settings.views.SettingsMenuView;

public class ActivityHolder implements SettingsMenuView.SettingsMenuHost {
    public final WeightTrackerActivity activity;

    public ActivityHolder(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResetToDefaultClicked() {
        AppLogger.logInfo(WeightTrackerActivity.TAG, "onResetToDefaultClicked() [ start ]");
        // The holder itself, not the activity, is what the ResetDoneCallback is built around.
        activity.resetToDefault(new ResetDoneCallback(this));
    }
}
