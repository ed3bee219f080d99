/*
 * Handles the Boolean answer to an account reset prompt. True flags the reset as pending on the
 * settings screen, marks it on the shared restore flow and starts sign-in. False goes straight to
 * the second reset procedure.
 */
package app.ui.settings;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.core.Callback;
import app.log.AppLogger;
import app.restore.RestoreFlow;

public final class AccountResetListener implements Callback {
    public final SettingsActivity activity;

    public AccountResetListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onComplete(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        // The untyped result must be a Boolean; a null here would throw when unboxed in the if.
        Boolean confirmed = (Boolean) obj;
        if (confirmed) {
            settingsActivity.resetPending = true;
            RestoreFlow restoreFlow = RestoreFlow.getInstance();
            AppLogger.logDebug(RestoreFlow.TAG, "setAccountResetInProgress()");
            // state that marks the account reset as in progress
            restoreFlow.state = 9;
            settingsActivity.startSignIn(false);
        } else {
            settingsActivity.startResetProcedure2();
        }
    }
}
