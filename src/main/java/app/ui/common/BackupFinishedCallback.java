/*
 * Completion callback that opens the app's Play Store page on a true result, then always disables
 * dark mode and clears the activity's subscriptionExpired flag.
 */
package app.ui.common;

import app.core.Callback;

import static app.settings2.DarkModeHelper.disableDarkMode;

public final class BackupFinishedCallback implements Callback<Boolean> {

    public final BaseBillingActivity activity;

    public BackupFinishedCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        if (data) {
            activity.goToGooglePlayStoreAppPage();
        }
        // Runs for both true and false results, so dark mode is turned off and the expired flag
        // reset even when the store page is not opened.
        disableDarkMode(BaseBillingActivity.logTag);
        activity.subscriptionExpired = false;
    }

}
