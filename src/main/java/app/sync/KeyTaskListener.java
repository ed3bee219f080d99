/*
 * Success listener that wraps the finished Task in an AppKeyFetchHandler and runs it through the
 * SyncManager's document success listener under the "getKey " label.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.core.Callback;

public final class KeyTaskListener implements OnSuccessListener {
    public final SyncManager syncManager;
    public final Callback callback;

    public KeyTaskListener(SyncManager syncManager, Callback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        Task task = (Task) obj;
        // The Task that triggered onSuccess is passed straight to onComplete, so the handler reads
        // this already finished result.
        syncManager.createDocumentSuccessListener("getKey ", new AppKeyFetchHandler(task, callback)).onComplete(task);
    }
}
