/*
 * Ends a logged operation. It writes an "[ end ]" line under the caller's tag and forwards only
 * the success flag of the Result2, dropping its data.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

public final class LogEndCallback implements Callback {
    public final String tag;
    public final Callback callback;

    public LogEndCallback(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        String tag = this.tag;
        Callback callback = this.callback;
        Result2 result2 = (Result2) result;
        AppLogger.logDebug(tag, "[ end ]");
        // The callback is optional, but the result must be a non-null Result2 once one is given.
        if (callback != null) {
            Boolean success = result2.success;
            callback.onComplete(success);
        }

    }
}
