/*
 * Logs a Boolean result with the caller's tag, then hands the same value on to an optional inner
 * callback. If the inner callback is null, it only logs.
 */
package app.cloud.jobs;

import app.core.Callback;

import app.log.AppLogger;

public final class LoggingCallback implements Callback {
    public final String tag;
    public final Callback callback;

    public LoggingCallback(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        // result must be a Boolean or null; null is logged as null and passed on unchanged.
        Boolean success = (Boolean) result;
        AppLogger.logInfo(StorageUtils.TAG, tag + ", result: " + success + " [ start ]");
        if (callback != null) {
            callback.onComplete(success);
        }
    }
}
