/*
 * Counts down a shared AtomicInteger as each database task reports in, and forwards a single TRUE
 * to the wrapped callback once the last task finishes. Every instance of one run must share the
 * same counter, started at the number of tasks.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

import java.util.concurrent.atomic.AtomicInteger;

public final class DbTaskCounterCallback implements Callback
{
    public final AtomicInteger counter;
    public final String label;
    public final Callback callback;

    public DbTaskCounterCallback(final AtomicInteger counter, final String label, final Callback callback)
    {
        this.counter = counter;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final AtomicInteger counter = this.counter;
        final String label = this.label;
        final Callback callback = this.callback;
        final Boolean result = (Boolean) obj;
        // decrementAndGet is atomic, so only one completion sees zero; with a start of 3, only the
        // third call logs and fires.
        if (counter.decrementAndGet() == 0)
        {
            AppLogger.logDebug(label, "all db task processed");
            callback.onComplete(Boolean.TRUE);
        }
    }
}
