package com.valvino.survey;

import android.os.AsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Utility class to execute code asynchronously.
 * <br>
 * Execute a {@link AsyncTask}:
 *
 * <code>
 * AsyncTaskUtils.execute(new AsyncTask&lt;...&gt;);
 * </code>
 * <br>
 * To execute a Callable:
 *
 * <code>
 * AsyncTaskUtils.execute(new Callable&lt;T&gt;);
 * </code>
 * <br>
 * The default {@link AsyncTask} executor can be replaced by calling the
 * {@link #setCustomExecutor(java.util.concurrent.Executor)} method.
 */
public class AsyncTaskUtils {

    /**
     * An {@link java.util.concurrent.Executor} used instead of the default thread pool when set.
     */
    private static Executor sCustomExecutor;


    /**
     * Execute an {@link android.os.AsyncTask} in the standard Android background thread pool,
     * or on the custom executor if one is set.
     */
    public static void execute(AsyncTask<Void, ?, ?> task) {
        // With no custom executor set, tasks run in parallel on the shared pool rather than the
        // serial default of execute().
        Executor executor = sCustomExecutor == null ? AsyncTask.THREAD_POOL_EXECUTOR : sCustomExecutor;
        task.executeOnExecutor(executor);
    }

    /**
     * @return The current executor, or null if one is not set.
     */
    public static Executor getCustomExecutor() {
        return sCustomExecutor;
    }

    /**
     * Set a custom executor to run {@link android.os.AsyncTask}s.
     * Passing a non-null value here will prevent {@link #execute(android.os.AsyncTask)} from executing on
     * {@link android.os.AsyncTask#THREAD_POOL_EXECUTOR}, and will instead be run on {@code customExecutor}.
     */
    public static void setCustomExecutor(Executor customExecutor) {
        // Static and unsynchronised, so it affects every later call from any caller; pass null to
        // return to the default pool.
        sCustomExecutor = customExecutor;
    }

    /**
     * Execute the callable in the standard Android background thread pool,
     * or on the custom executor if one is set.
     */
    public static <T> FutureTask<T> execute(Callable<T> runnable) {
        Executor executor = sCustomExecutor == null ? AsyncTask.THREAD_POOL_EXECUTOR : sCustomExecutor;
        // The FutureTask is returned so callers can wait for the result or cancel; any exception
        // from the callable comes back through get().
        FutureTask<T> futureTask = new FutureTask<>(runnable);
        executor.execute(futureTask);
        return futureTask;
    }
}
