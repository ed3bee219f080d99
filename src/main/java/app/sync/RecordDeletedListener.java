/*
 * Logs whether recording a deleted measurement for the profile succeeded, then calls the callback
 * with null.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RecordDeletedListener implements OnCompleteListener
{
    public final int profileId;
    public final Callback callback;

    public RecordDeletedListener(final int profileId, final Callback callback)
    {
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task)
    {
        final int profileId = this.profileId;
        final Callback callback = this.callback;
        AppLogger.logDebug(SyncManager.logTag, "recordDeletedMeasurement " + profileId + (task.isSuccessful() ? " SUCCESS" : " FAILED"));
        // The callback receives null on both success and failure and must not itself be null; the
        // outcome is visible only in the log.
        callback.onComplete(null);
    }
}
