package app.async;

import android.os.AsyncTask;

import app.core.Callback;
import app.datasource.dao.PendingTaskDao;

import com.valvino.bodydiary.datasource.model.PendingTask;

import java.util.List;

/**
 * Loads every stored pending task off the main thread and hands the list to the callback there.
 */
public class PendingTaskListTask extends AsyncTask<Void, Void, List<PendingTask>> {

  public PendingTaskDao pendingTaskDao;
  /**
   * Raw Callback: the list reaches onComplete unchecked, so the receiver must cast it to
   * List<PendingTask>.
   */
  public Callback callback;

  public PendingTaskListTask(PendingTaskDao pendingTaskDao, Callback callback) {
    this.pendingTaskDao = pendingTaskDao;
    this.callback = callback;
  }

  @Override
  public List<PendingTask> doInBackground(Void... params) {
    return pendingTaskDao.getAll();
  }

  @Override
  public void onPostExecute(List<PendingTask> result) {
    super.onPostExecute(result);
    // With a null callback the loaded list is dropped.
    if (callback != null) {
      callback.onComplete(result);
    }
  }
}
