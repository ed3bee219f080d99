/*
 * Posts a TimeoutRunnable after the delay on one static handler. That handler is bound to the
 * looper of the thread that first loads this class, and the volatile runnable is read only when
 * the delay ends.
 */
package app.core;

import android.os.Handler;

public class DelayedTask {
    public static Handler handler = new Handler();
    public volatile Runnable runnable;

    public DelayedTask(final Runnable runnable, final long delayMillis, Placeholder placeholder) {
        this.runnable = runnable;
        handler.postDelayed(new TimeoutRunnable(this), delayMillis);
    }
}
