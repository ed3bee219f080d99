/*
 * Logs the outcome of a profile deletion task and then reports true to the callback, if one is
 * given.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class DeleteResultListener implements OnCompleteListener {
    public final int profileId;
    public final Callback callback;

    public DeleteResultListener(int profileId, Callback callback) {
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        int profileId = this.profileId;
        Callback callback = this.callback;
        AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderStrIntStr("delete() profileId: ", profileId, ", result: ").append(task.isSuccessful()).toString());
        // True is reported whether or not the task succeeded; isSuccessful only reaches the log.
        if (callback != null) {
            callback.onComplete(true);
        }

    }
}
