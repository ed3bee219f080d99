/*
 * Completion callback that, on success, hides the activity's loading state and shows a
 * sync-completed toast, then passes the same result on to an optional chained callback.
 */
package app.ui.common;

import com.valvino.bodydiary.R;

import app.core.Callback;

public final class SyncCompleteCallback implements Callback<Boolean> {

    public final BaseBillingActivity activity;
    public final Callback<Boolean> callback;

    public SyncCompleteCallback(BaseBillingActivity activity, Callback<Boolean> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(Boolean data) {
        // A false result skips the UI update, so the loading state is left as it is.
        if (data) {
            activity.showLoading(false);
            activity.showToastWithResId(R.string.sync_completed);
        }

        // The chained callback may be null, and it runs after the UI update for both true and
        // false results.
        if (callback != null) {
            callback.onComplete(data);
        }
    }
}
