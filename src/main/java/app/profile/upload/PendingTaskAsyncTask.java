package app.profile.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.PendingTask;
import com.valvino.bodydiary.datasource.model.room.Database;

import app.async.UpdatePhotoSyncActionTask;
import app.cloud.jobs.StorageUtils;
import app.core.Callback;
import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;
import app.support.StartupLogger;
import app.task.pending.DeletePendingTasksTask;
import app.task.pending.UpdatePendingTasksTask;

import java.lang.ref.WeakReference;

/**
 * Base class for background jobs that each take pending task ids, load every task and hand it to
 * handleTask. Statuses 0 and 4 count as success. 1 means cancelled, and any other value is an
 * error.
 */
public abstract class PendingTaskAsyncTask extends AsyncTask<Integer, Void, Void> {
    public final Callback<Boolean> callback;
    public WeakReference<Context> contextRef;

    public PendingTaskAsyncTask(WeakReference<Context> contextRef, Callback<Boolean> callback) {
        this.contextRef = contextRef;
        this.callback = callback;
    }

    /**
     * @return the referenced context, or null if there is no reference or the context is gone.
     */
    public Context getContext() {
        // The weak reference lets the context be collected while the job is still running, so
        // callers must handle null.
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * We invoke this when we finish running this {@link AsyncTask}.
     *
     * @param errorCause the result status.
     */
    public void notifyResult(int errorCause) {
        if (callback != null) {
            // Only 0 and 4 give true. A cancel (1) and every error cause give false.
            callback.onComplete(errorCause == 0 || errorCause == 4);
        }
    }

    @Override
    public Void doInBackground(Integer... ids) {
        AppLogger.logInfo(getTag(), "doInBackground() [ start ]");
        String appTag = App.TAG;
        String storageTag = StorageUtils.TAG;
        // With no signed-in user the job reports a cancel and touches no tasks.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            //no signed-in firebase user, so the task is cancelled.
            AppLogger.logAtLevel(Log.DEBUG, getTag(), "doInBackground() firestore user is NULL, cancel task");
            notifyResult(1);
        } else if (getContext() == null) {
            //if for some reason the context died before running this, log to analise.
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new RuntimeException("context not valid"));
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(getTag());
            }
            notifyResult(1);
        } else if (ids.length == 0) {
            //there are no tasks to update.
            notifyResult(0);
        } else {
            PendingTaskDao dao = Database.getInstance(getTag(), getContext()).pendingTaskDao();
            // notifyResult can run once for each id, so a callback may fire more than once in a
            // single run.
            for (int id : ids) {
                PendingTask task = dao.findById(id);
                if (task == null) {
                    AppLogger.logAtLevel(Log.DEBUG, getTag(), "pending task with id " + id + " not found");
                    // A missing task is taken as already done and is reported as a success.
                    notifyResult(0);
                    continue;
                }
                // A task of the wrong type gets no status update and no callback, only a crash
                // report.
                if (!handleTask(dao, task)) {
                    //report pending tasks that are not supported.
                    String errorMsg = "PendingTask not supported: " + task.toString();
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(new RuntimeException(errorMsg));
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(getTag());
                    }
                }
            }
        }
        AppLogger.logInfo(getTag(), "doInBackground() [ end ]");
        return null;
    }

    /**
     * Process the given {@link PendingTask} by using the given {@link PendingTaskDao}.
     *
     * @param dao  the iniciated {@link PendingTaskDao} to process the tasks on
     * @param task the {@link PendingTask} to process
     * @return 'true' if this is the task we could process, false if it is not supported.
     */
    public abstract boolean handleTask(PendingTaskDao dao, PendingTask task);

    public abstract String getTag();

    /**
     * Update the status of the {@link PendingTask}. If it finished (status 0 or 4) we delete the {@link PendingTask}.
     * Else, it will increment the cancelled or error counter and store the new status in the {@link PendingTask}.
     *
     * @param status            the new status to set.
     * @param updatePhotoSync   whether a finished task should also be passed on to the photo sync update.
     * @param task              the PendingTask to update. It will be updated to the new status, or deleted if it finished.
     */
    public void updateStatus(PendingTask task, int status, boolean updatePhotoSync) {
        AppLogger.logDebug(getTag(), "updateStatusInDb() status: " + status + ", " + task.toString());
        Database database = Database.getInstance(getTag(), getContext());
        // On success the task is deleted by id. The status is set only when it is also passed to
        // the photo sync update.
        if (status == 0 || status == 4) {
            //the task finished, so we delete it from the Pending Tasks
            long id = task.getId();
            new DeletePendingTasksTask(database.pendingTaskDao()).execute(id);
            if (updatePhotoSync) {
                task.setStatus(status);
                new UpdatePhotoSyncActionTask(database.measurementDao()).execute(task);
            }
        } else {
            task.setStatus(status);
            // Cancels and errors are counted apart: status 1 increments cancelledTimes, and any
            // other non-final status increments errorTimes.
            if (status == 1) {
                //a cancellation increments the cancelled counter instead of the errors
                task.setCancelledTimes(task.getCancelledTimes() + 1);
            } else {
                //it was an error, so we should increment the number of errors
                int errors = task.getErrorTimes();
                task.setErrorTimes(errors + 1);
            }
            //otherwise, store the updated task in the database
            new UpdatePendingTasksTask(database.pendingTaskDao()).execute(task);
        }
    }

    /**
     * Handle the onCanceled event by notifying the result of this as cancelled.
     */
    @Override
    public void onCancelled() {
        AppLogger.logDebug(getTag(), "onCancelled");
        // The callback is notified before the framework cancel handling runs.
        notifyResult(1);
        super.onCancelled();
    }
}
