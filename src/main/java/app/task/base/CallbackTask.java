/*
 * Base for background tasks that pass their outcome to registered listeners: completion callbacks
 * get the result in onPostExecute and progress callbacks get each batch of progress values. The
 * AsyncTask takes no execute arguments; its input is kept in the param field instead.
 */
package app.task.base;

import android.os.AsyncTask;

import app.core.Callback;
import app.core.ProgressCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class CallbackTask<Param, Progress, Result> extends AsyncTask<Void, Progress, Result> {

    public Param param;

    public List<Callback<Result>> completeCallbacks;
    public List<ProgressCallback<Progress>> progressCallbacks;

    /**
     * Creates the list on first use and returns this so registrations can be chained; a callback
     * added twice is called twice.
     */
    public CallbackTask<Param, Progress, Result> addCompleteCallback(Callback<Result> completeCallback) {
        if(completeCallbacks == null) {
            completeCallbacks = new ArrayList<>();
        }
        completeCallbacks.add(completeCallback);
        return this;
    }

    public Param getParam() {
        return param;
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Null entries are skipped, and callbacks run in the order they were added.
        if(completeCallbacks!=null) {
            for (Callback<Result> completeCallback : completeCallbacks) {
                if (completeCallback != null) {
                    completeCallback.onComplete(result);
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(Progress... values) {
        super.onProgressUpdate(values);
        if(progressCallbacks!=null) {
            for (ProgressCallback<Progress> progressCallback : progressCallbacks) {
                if (progressCallback != null) {
                    progressCallback.onResults(values);
                }
            }
        }
    }
}
