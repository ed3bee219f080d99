/*
 * Logs an end marker for the label and then forwards the unchanged result to the wrapped callback,
 * if there is one.
 */
package app.sync;

import app.core.Callback;
import app.util.StringHelper;

public final class LogEndCallback2 implements Callback
{
    public final String label;
    public final Callback callback;

    public LogEndCallback2(final String label, final Callback callback)
    {
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        StringHelper.logJoinTwo(this.label, "[ end ]", SyncManager.logTag);
        // A null callback is allowed; in that case only the log entry is written.
        if (callback != null)
        {
            callback.onComplete(obj);
        }
    }
}
