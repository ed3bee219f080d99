/*
 * Logs an end marker under the label and reduces a Result2 to its success field before passing it
 * on, so the optional wrapped callback sees only the flag.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

public final class LogEndResultCallback implements Callback
{
    public final String label;
    public final Callback callback;

    public LogEndResultCallback(final String label, final Callback callback)
    {
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        // A non-Result2 value throws ClassCastException; a null passes the cast but fails at
        // result.success when a callback is set.
        final Result2 result = (Result2) obj;
        AppLogger.logDebug(this.label, "[ end ]");
        final Callback callback = this.callback;
        if (callback != null)
        {
            callback.onComplete(result.success);
        }
    }
}
