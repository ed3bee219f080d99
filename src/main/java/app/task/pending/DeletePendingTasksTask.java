/*
 * Deletes pending-task rows on a background thread, one id at a time through PendingTaskDao, and
 * logs each id. It has no callback, so callers cannot tell from this class when the deletion has
 * finished.
 */
package app.task.pending;

import android.os.AsyncTask;

import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;

/**
 * Deletes all given pendingTasks ids.
 */
public class DeletePendingTasksTask extends AsyncTask<Long, Void, Void> {
    public static final String TAG = DeletePendingTasksTask.class.getSimpleName();
    public PendingTaskDao pendingTaskDao;

    public DeletePendingTasksTask(PendingTaskDao pendingTaskDao) {
        this.pendingTaskDao = pendingTaskDao;
    }

    @Override
    public Void doInBackground(Long... ids) {
        AppLogger.logInfo(TAG, "[ start ]");
        // An empty id list only logs start and end.
        for (Long id : ids) {
            this.pendingTaskDao.deleteById(id);
            AppLogger.logDebug(TAG, "deleted id: " + id);
        }
        AppLogger.logInfo(TAG, "[ end ]");
        return null;
    }
}
