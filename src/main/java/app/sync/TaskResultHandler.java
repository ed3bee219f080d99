/*
 * Logs each task completion under the operation name and then forwards it. On success the Task
 * itself, not its result, goes to the success listener; on failure the task's exception goes to
 * the failure listener when one is set.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.log.AppLogger;
import app.util.StringHelper;

/**
 * TaskResultHandler: Central handler that routes task success/failure to the provided callbacks.
 */
public final class TaskResultHandler implements OnCompleteListener {
    public final String operationName;
    public final OnSuccessListener successListener;
    public final OnFailureListener failureListener;

    public TaskResultHandler(String operationName, OnSuccessListener successListener, OnFailureListener failureListener) {
        this.operationName = operationName;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public final void onComplete(Task task) {
        String operationName = this.operationName;
        OnSuccessListener successListener = this.successListener;
        OnFailureListener failureListener = this.failureListener;
        if (task.isSuccessful()) {
            AppLogger.logDebug(SyncManager.logTag, operationName + " -> OK");
            // The success listener is required; listeners such as KeySyncListener and
            // LastUpdateListener cast the argument back to Task and read getResult themselves.
            successListener.onSuccess(task);
        } else {
            AppLogger.logErrorWithException(SyncManager.logTag,
                    StringHelper.concatStrStrPlain(operationName, " -> ERROR"), task.getException());
            // With no failure listener the failure ends at the log line and nothing downstream is
            // told.
            if (failureListener != null) {
                failureListener.onFailure(task.getException());
            }
        }
    }
}
