/*
 * Runs after the user answers a reset confirmation. When login is required and the user is not
 * signed in, a true answer first asks for sign-in. Otherwise a true answer starts the second reset
 * procedure directly. A false answer does nothing.
 */
package app.ui.settings;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.core.Callback;

public final class LoginRequiredListener implements Callback {

    public final SettingsActivity activity;

    /**
     * Both flags are captured when the prompt is built, so they reflect the login state at that
     * moment, not when the answer arrives.
     */
    public final boolean loginRequired;

    public final boolean loggedIn;

    public LoginRequiredListener(SettingsActivity settingsActivity, boolean loginRequired, boolean loggedIn) {
        this.activity = settingsActivity;
        this.loginRequired = loginRequired;
        this.loggedIn = loggedIn;
    }

    @Override
    public final void onComplete(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        boolean loginRequired = this.loginRequired;
        boolean loggedIn = this.loggedIn;
        Boolean confirmed = (Boolean) obj;
        if (confirmed) {
            if (loginRequired && !loggedIn) {
                // The follow-up dialog offers login, skip and abort. Its Boolean answer goes to
                // AccountResetListener, which starts sign-in on true and the reset procedure on
                // false.
                settingsActivity.showCustomDialog(settingsActivity.createDialogWithButtons(3, 0,
                        com.valvino.bodydiary.R.string.login_to_google,
                        com.valvino.bodydiary.R.string.dialog_reset_login_first,
                        com.valvino.bodydiary.R.string.login, com.valvino.bodydiary.R.string.skip,
                        com.valvino.bodydiary.R.string.abort, new AccountResetListener(settingsActivity), null, false));
            } else {
                settingsActivity.startResetProcedure2();
            }
        }
    }
}
