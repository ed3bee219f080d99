/*
 * Completion callback that clears the activity's selection only on a true result; a false result
 * does nothing.
 */
package app.ui.common;

import app.core.Callback;

public final class ReloadCallback implements Callback<Boolean> {

    public final BaseBillingActivity activity;

    public ReloadCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        if (data) {
            activity.clearSelection();
        }
    }

}
