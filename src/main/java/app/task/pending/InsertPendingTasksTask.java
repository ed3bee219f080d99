/*
 * Inserts pending tasks on a background thread and hands the rows read back from the database to
 * an optional callback on the UI thread. A task with no id gets one from createId before
 * insertion. After each insert the row is looked up by the returned id, so the result holds the
 * stored rows rather than the passed objects.
 */
package app.task.pending;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.PendingTask;

import app.core.Callback;
import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Async task that inserts pending tasks into DB
 * and eventually returns all the inserted tasks.
 */
public class InsertPendingTasksTask extends AsyncTask<PendingTask, Void, List<PendingTask>> {
    public static final String TAG = InsertPendingTasksTask.class.getSimpleName();

    public PendingTaskDao pendingTaskDao;

    public Callback<List<PendingTask>> callback;

    public InsertPendingTasksTask(PendingTaskDao pendingTaskDao, Callback<List<PendingTask>> callback) {
        this.pendingTaskDao = pendingTaskDao;
        this.callback = callback;
    }

    @Override
    public List<PendingTask> doInBackground(PendingTask... tasks) {
        AppLogger.logInfo(TAG, "doInBackground() [ start ]");
        List<PendingTask> result = new ArrayList<>();
        for (PendingTask task : tasks) {
            try {
                // Zero marks a task without an id; a nonzero id is kept as given.
                if (task.getId() == 0) {
                    int id = task.createId();
                    task.setId(id);
                    AppLogger.logDebug(TAG, "created new id: " + id);
                }
                long insertedId = this.pendingTaskDao.insert(task);
                AppLogger.logDebug(TAG, "inserted with id: " + insertedId);
                // -1 is treated as no row inserted, so that task is left out of the result.
                if (insertedId != -1) {
                    // A row that cannot be found again is also skipped, so the result can be
                    // shorter than the input.
                    PendingTask theTask = this.pendingTaskDao.findById(insertedId);
                    if (theTask != null) {
                        result.add(theTask);
                        AppLogger.logDebug(TAG, "inserted: " + theTask);
                    }
                }
            } catch (final Exception e) {
                // A failure on one task is logged and the loop goes on with the next one.
                AppLogger.logErrorWithException(TAG, "Error", e);
            }
        }
        AppLogger.logInfo(TAG, "doInBackground() [ end ]");
        return result;
    }

    @Override
    public void onPostExecute(final List<PendingTask> insertedTasks) {
        super.onPostExecute(insertedTasks);

        if (this.callback != null) {
            this.callback.onComplete(insertedTasks);
        }
    }
}
