/*
 * Handles pending tasks of type 6 by deleting the task's profile photo from Firebase Storage. The
 * delete runs asynchronously, and success, cancellation and failure listeners on the main thread
 * store the new status with updateStatus and report through notifyResult.
 */
package app.profile.upload;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.cloud.jobs.StorageUtils;
import app.core.Callback;
import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class DeleteProfilePhotoTask extends PendingTaskAsyncTask {
    public static final String TAG = DeleteProfilePhotoTask.class.getSimpleName();

    public DeleteProfilePhotoTask(WeakReference<Context> contextRef, Callback<Boolean> callback) {
        super(contextRef, callback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao dao, PendingTask task) {
        // Other types return false, and the base loop reports them as unsupported.
        if (task.getTaskType() != 6) {
            return false;
        }
        String label = "deleteProfilePhoto";
        AppLogger.logDebug(TAG, label + ":src:" + task.getUriStr());
        // The reference comes from getProfilePhotoRef, built from the task's profile id and URI.
        StorageReference measurementPhotoRef = StorageUtils.getProfilePhotoRef(task.getProfileId(), task.getUri());
        AppLogger.logDebug(TAG, label + ":dst:" + measurementPhotoRef.getPath());
        // Only starts the remote delete; its outcome reaches the listeners added below.
        Task<Void> task1 = measurementPhotoRef.delete();
        DeleteProfilePhotoSuccessListener successListener = new DeleteProfilePhotoSuccessListener(this, label, task);
        Task<Void> deleteTask = task1;
        // The listeners run on the main thread, not on the background thread running handleTask.
        Executor executor = TaskExecutors.MAIN_THREAD;
        deleteTask.addOnSuccessListener(executor, successListener);
        deleteTask.addOnCanceledListener(executor, new DeleteProfilePhotoCancelListener(this, label, task));
        deleteTask.addOnFailureListener(executor, new DeleteProfilePhotoFailureListener(this, label, task));
        // Returns as soon as the listeners are attached, before the delete completes.
        return true;
    }
}
