/*
 * Runs when a sync finishes. It logs, asks the reminder manager to refresh its alarm for this
 * activity, redraws the settings screen and shows a sync completed message. The callback's
 * argument is ignored.
 */
package app.ui.settings;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.core.Callback;
import app.log.AppLogger;
import app.settings2.ReminderManager;

public final class SyncCompletedListener implements Callback {

    public final SettingsActivity activity;

    public SyncCompletedListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onComplete(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        AppLogger.logDebug(SettingsActivity.TAG, "onSyncCompleted()");
        ReminderManager.getInstance().refreshReminderAlarm(settingsActivity);
        settingsActivity.refreshUi();
        settingsActivity.showMessage(settingsActivity.getString(com.valvino.bodydiary.R.string.sync_completed));
    }
}
