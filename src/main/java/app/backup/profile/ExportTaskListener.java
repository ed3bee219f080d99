/*
 * Wraps another ResultListener. Progress passes straight through, and the result is logged as a
 * finished export before being forwarded unchanged.
 */
package app.backup.profile;

import app.core.Result2;
import app.log.AppLogger;
import app.async.ResultListener;

/**
 * A proxy listener that work as a wrapper around import-export listeners
 */
public class ExportTaskListener implements ResultListener {
    public final ResultListener listener;

    public ExportTaskListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(int total, int step) {
        listener.onProgress(total, step);
    }

    @Override
    public void onResult(Result2 result2) {
        AppLogger.logDebug(SyncTags.tag, "exportTask completed");
        listener.onResult(result2);
    }
}
