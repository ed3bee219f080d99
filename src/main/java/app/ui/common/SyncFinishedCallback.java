/*
 * Completion callback that clears the selection on a true result, then always disables dark mode
 * and resets the activity's subscriptionExpired flag.
 */
package app.ui.common;

import app.core.Callback;

import static app.settings2.DarkModeHelper.disableDarkMode;

public final class SyncFinishedCallback implements Callback<Boolean> {

    public final BaseBillingActivity activity;

    public SyncFinishedCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        if (data) {
            activity.clearSelection();
        }
        // Runs for both results, so dark mode and the expired flag are reset even when nothing is
        // cleared.
        disableDarkMode(BaseBillingActivity.logTag);
        activity.subscriptionExpired = false;
    }

}
