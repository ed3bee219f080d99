/*
 * Logs the end of an operation under its tag and forwards the data of the incoming Result2 to the
 * callback, if any.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;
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
        String tag = this.tag;
        Callback callback = this.callback;
        Result2 wrapped = (Result2) result;
        AppLogger.logDebug(tag, "[ end ]");
        if (callback != null) {
            // The result must be non-null whenever a callback is present, since its data field is
            // read here.
            callback.onComplete(wrapped.data);
        }

    }
}
