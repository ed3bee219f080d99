/*
 * Completion listener for a sign-out task. It reports success or failure to the owning billing
 * activity's onSignedOut, passing showResult through unchanged.
 */
package app.ui.common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.log.AppLogger;

public final class SignOutCompleteListener implements OnCompleteListener {
    public final BaseBillingActivity owner;
    public final boolean showResult;

    public SignOutCompleteListener(BaseBillingActivity owner, boolean showResult2) {
        this.owner = owner;
        this.showResult = showResult2;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task is logged as an error before onSignedOut is called with false.
        if (task.isSuccessful()) {
            this.owner.onSignedOut(true, this.showResult);
        } else {
            AppLogger.logError(BaseBillingActivity.logTag, "Failed to sign out");
            this.owner.onSignedOut(false, this.showResult);
        }
    }
}
