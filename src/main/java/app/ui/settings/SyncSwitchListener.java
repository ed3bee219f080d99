/*
 * Handles the auto-sync switch. For premium users, moving it right turns auto-sync on and syncs at
 * once through onSignedIn if a user is signed in, or starts sign-in first if none is. Moving it
 * left turns auto-sync off. Non-premium users see the switch snap back and are sent to the upgrade
 * screen.
 */
package app.ui.settings;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import app.log.AppLogger;
import app.util.StringHelper;

public final class SyncSwitchListener implements StickySwitch.OnSelectedChangeListener {

    public final SettingsActivity activity;

    public SyncSwitchListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSelectedChange(StickySwitch.Direction direction, String text) {
        SettingsActivity settingsActivity = this.activity;
        String tag = SettingsActivity.TAG;
        AppLogger.logInfo(tag,
                StringHelper.newBuilderStr("onSelectedChange ").append(direction.name()).append(" ").append(text)
                        .append(", premium: ").append(settingsActivity.premium).toString());
        if (settingsActivity.premium) {
            if (direction == StickySwitch.Direction.RIGHT) {
                if (settingsActivity.getCurrentUser() == null) {
                    // With no user, auto-sync is not stored here; the flag true is handed to
                    // startSignIn instead.
                    settingsActivity.startSignIn(true);
                } else {
                    // Saved before syncing, so the startSignIn branch below would receive true
                    // from isAutoSyncEnabled.
                    AppSettings.setAutoSync(true);
                    AppLogger.logDebug(tag, "syncNow");
                    if (settingsActivity.getCurrentUser() != null) {
                        settingsActivity.onSignedIn(null);
                    } else {
                        settingsActivity.startSignIn(AppSettings.isAutoSyncEnabled());
                    }
                }
            } else {
                AppSettings.setAutoSync(false);
            }
        } else {
            // not premium: put the switch back to the left without firing this listener
            settingsActivity.autoSyncSwitch.setOnSelectedChangeListener(null);
            settingsActivity.autoSyncSwitch.setDirection(StickySwitch.Direction.LEFT, true);
            // The activity's stored listener must be reattached, or later moves of the switch
            // would no longer be handled.
            settingsActivity.autoSyncSwitch.setOnSelectedChangeListener(settingsActivity.autoSyncSwitchListener);
            settingsActivity.openGoPremiumActivity(false);
        }
    }
}
