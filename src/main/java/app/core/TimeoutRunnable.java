package app.core;

/**
 * Runs the DelayedTask's runnable when the delay ends. The volatile field is read at that moment,
 * so a runnable cleared to null beforehand is skipped.
 */
public final class TimeoutRunnable implements Runnable {

    public final DelayedTask task;

    public TimeoutRunnable(final DelayedTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final DelayedTask task = this.task;
        if (task.runnable != null) {
            task.runnable.run();
        }
    }
}
