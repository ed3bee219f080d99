/*
 * Handles pending tasks of type 2 by deleting the task's measurement photo from Firebase Storage.
 * The delete runs asynchronously, and three listeners, one each for success, cancellation and
 * failure, update the stored task and notify the caller with the owner's updateStatus and
 * notifyResult.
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

/**
 * This Task will delete a photo of a Measurement.
 */
public class DeleteMeasurementPhotoTask extends PendingTaskAsyncTask {
    public static final String TAG = DeleteMeasurementPhotoTask.class.getSimpleName();

    public DeleteMeasurementPhotoTask(WeakReference<Context> contextRef, Callback<Boolean> callback) {
        super(contextRef, callback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao dao, PendingTask task) {
        // Any other type returns false so the base loop reports it as unsupported.
        if (task.getTaskType() != 2) {
            return false;
        }
        String label = "deleteFromUri";
        AppLogger.logDebug(TAG, label + ":src:" + task.getUriStr());
        // The Storage location is built from the task's profile id and photo URI.
        StorageReference measurementPhotoRef = StorageUtils.getMeasurementPhotoRef(task.getProfileId(), task.getUri());
        AppLogger.logDebug(TAG, label + ":dst:" + measurementPhotoRef.getPath());
        // delete() only starts the request; the returned Task completes later.
        Task<Void> task1 = measurementPhotoRef.delete();
        DeleteMeasurementSuccessListener successListener = new DeleteMeasurementSuccessListener(this, label, task);
        Task<Void> deleteTask = task1;
        // All three listeners run on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        // A Task completes only once, so at most one of these three listeners runs for a given
        // delete.
        deleteTask.addOnSuccessListener(executor, successListener);
        deleteTask.addOnCanceledListener(executor, new DeleteMeasurementCancelListener(this, label, task));
        deleteTask.addOnFailureListener(executor, new DeleteMeasurementFailureListener(this, label, task));
        // True here means the task was accepted, not that the delete finished.
        return true;
    }
}
