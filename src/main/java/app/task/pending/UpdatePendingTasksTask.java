/*
 * Writes pending tasks back on a background thread in a single pass, either updating or deleting
 * each one, and reports to no callback.
 */
package app.task.pending;

import android.os.AsyncTask;
import android.util.Log;

import com.valvino.bodydiary.datasource.model.PendingTask;

import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;

/**
 * Updates pending tasks in db.
 * A task that failed more than 3 times or was cancelled more than 2 times is deleted instead.
 */
public class UpdatePendingTasksTask extends AsyncTask<PendingTask, Void, Void> {
    public static final String TAG = UpdatePendingTasksTask.class.getSimpleName();

    public PendingTaskDao pendingTaskDao;

    public UpdatePendingTasksTask(PendingTaskDao pendingTaskDao) {
        this.pendingTaskDao = pendingTaskDao;
    }


    @Override
    public Void doInBackground(PendingTask... tasks) {
        AppLogger.logInfo(TAG, "[ start ]");
        for (PendingTask task : tasks) {
            // E.g. errorTimes 4 deletes the task, while errorTimes 3 with cancelledTimes 2 is
            // still only updated.
            if (task.getErrorTimes() > 3
                    || task.getCancelledTimes() > 2) {
                this.pendingTaskDao.delete(task);
                AppLogger.logAtLevel(Log.DEBUG
                        , TAG, "deleted pending task because reached max number of allowed error/cancellations: " + task);
            } else {
                this.pendingTaskDao.update(task);
                AppLogger.logDebug(TAG, "updated: " + task);
            }
        }
        AppLogger.logInfo(TAG, "[ end ]");
        return null;
    }
}
