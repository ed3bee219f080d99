/*
 * Calls deleteAll on each DAO in the list, in list order, on a background thread. It then notifies
 * the optional callback with null on the main thread.
 */
package app.async;

import android.os.AsyncTask;

import app.datasource.dao.BaseDao;
import app.log.AppLogger;
import app.core.Callback;

import java.util.List;

public class ExecuteAllTask extends AsyncTask<Void, Void, Void> {

  public static final String TAG = ExecuteAllTask.class.getSimpleName();
  public final List<BaseDao> items;
  public final Callback callback;

  public ExecuteAllTask(List<BaseDao> items, Callback callback) {
    super();
    this.items = items;
    this.callback = callback;
  }

  @Override
  public Void doInBackground(Void... params) {
    AppLogger.logInfo(TAG, "doInBackground() [ start ]");
    // Exceptions are not caught here, so a DAO that throws stops the loop and the DAOs after it
    // are not cleared.
    for (BaseDao item : items) {
      item.deleteAll();
    }

    AppLogger.logInfo(TAG, "doInBackground() [ end ]");
    return null;
  }

  @Override
  public void onPostExecute(Void result) {
    super.onPostExecute(result);
    if (callback != null) {
      callback.onComplete(null);
    }
  }
}
