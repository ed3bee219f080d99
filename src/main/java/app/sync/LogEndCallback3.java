/*
 * Takes a Result2, logs an end marker under the given tag, and forwards only the result's success
 * flag to the next callback.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

/**
 * Logs the end of a task and forwards its result.
 */
public final class LogEndCallback3 implements Callback {
    private final String tag;
    private final Callback callback;

    @Override
    public void onComplete(Object result) {
        Result2 parsedResult = (Result2) result;
        AppLogger.logDebug(this.tag, "[ end ]");
        // A null next callback is allowed, and the end marker is still logged in that case.
        if (this.callback != null) {
            this.callback.onComplete(parsedResult.success);
        }
    }

    LogEndCallback3(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }
}
