package app.sync;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import app.util.StringHelper;

/**
 * Adapts a task completion into separate success and failure listeners. Either listener may be
 * null, and the outcome is logged in both cases.
 */
public final class TaskCompleteHandler implements OnCompleteListener {
    /*
     * success listener
     */
    public final OnSuccessListener successListener;
    /*
     * failure listener
     */
    public final OnFailureListener failureListener;
    /*
     * tag
     */
    public final String tag;

    public TaskCompleteHandler(String tag, OnSuccessListener successListener, OnFailureListener failureListener) {
        super();
        this.tag = tag;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    /*
     * onComplete method is called when the task is complete.
     */
    @Override
    public final void onComplete(Task task) {
        // Get the tag and the success and failure listeners.
        final String logOK = this.tag;
        final OnSuccessListener successListener = this.successListener;
        final OnFailureListener failureListener = this.failureListener;
        if (task.isSuccessful()) {
            // The task is successful.
            StringHelper.logConcatTwo(logOK, " -> OK", SyncManager.logTag);
            // Call the success listener.
            if (successListener != null) {
                // The success listener always receives null rather than the task result, so
                // listeners must not read the value.
                successListener.onSuccess(null);
            }
        } else {
            // The task is not successful.
            AppLogger.logErrorWithException(SyncManager.logTag,
                    StringHelper.concatStrStrPlain(logOK, " -> ERROR"),
                    task.getException());
            // Call the failure listener.
            if (failureListener != null) {
                // The failure listener gets the task's exception, the same one that is logged just
                // above.
                failureListener.onFailure(task.getException());
            }
        }
    }
}
