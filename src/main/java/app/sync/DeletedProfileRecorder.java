/*
 * Logs whether recording a deleted profile succeeded and then completes the callback with null,
 * whatever the outcome.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.Callback;
import app.log.AppLogger;

public final class DeletedProfileRecorder implements OnCompleteListener {
    public final int profileId;
    public final Callback callback;

    public DeletedProfileRecorder(int profileId, Callback callback) {
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        int profileId = this.profileId;
        Callback callback = this.callback;
        AppLogger.logDebug(SyncManager.logTag, (new StringBuilder()).append("recordDeletedProfile ").append(profileId).append(task.isSuccessful() ? " SUCCESS" : " FAILED").toString());
        // No null check guards this call, unlike the delete listener, so a callback is required.
        callback.onComplete(null);
    }
}
