package app.profile.upload;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzu;
import com.google.firebase.storage.StorageReference;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.cloud.jobs.StorageUtils;
import app.core.Callback;
import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/**
 * Handles type 6 tasks by deleting a profile photo from storage. Unlike the measurement delete, a
 * missing remote file is counted as an error.
 */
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
        // Returns false for any other type, and the base class reports that as unsupported.
        if (task.getTaskType() != 6) {
            return false;
        }
        String label = "deleteProfilePhoto";
        AppLogger.logDebug(TAG, label + ":src:" + task.getUriStr());
        StorageReference measurementPhotoRef = StorageUtils.getProfilePhotoRef(task.getProfileId(), task.getUri());
        AppLogger.logDebug(TAG, label + ":dst:" + measurementPhotoRef.e());
        Task<Void> task1 = measurementPhotoRef.b();
        DeleteProfilePhotoSuccessListener successListener = new DeleteProfilePhotoSuccessListener(this, label, task);
        // The success, cancel and failure listeners are all attached to the same delete task.
        zzu deleteTask = (zzu) task1;
        Executor executor = TaskExecutors.a;
        deleteTask.h(executor, successListener);
        deleteTask.b(executor, new DeleteProfilePhotoCancelListener(this, label, task));
        deleteTask.f(executor, new DeleteProfilePhotoFailureListener(this, label, task));
        return true;
    }
}
