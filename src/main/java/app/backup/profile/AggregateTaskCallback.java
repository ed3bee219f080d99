/*
 * Gathers the DataAverages results of several tasks that run in parallel into one shared list.
 * When the last result arrives, it hands the whole set to an AvgCacheSaveTask on the repository's
 * avgCacheDao. All instances of one batch must share the same lock and list, because only the size
 * check against taskCount decides which call starts the save. The save then reports to an
 * AvgCacheRefreshCallback, which carries the time range, tag and final callback.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import app.async.AvgCacheSaveTask;

import java.util.List;

public final class AggregateTaskCallback implements Callback {
    public final RepositoryImpl repository;
    public final Object lock;
    /**
     * Shared by every callback of the same batch and only touched while holding lock.
     */
    public final List results;
    public final int taskCount;
    public final String tag;
    public final long startTime;
    public final long endTime;
    public final Callback callback;

    public AggregateTaskCallback(RepositoryImpl repository, Object lock, List results, int taskCount, String tag, long startTime, long endTime, Callback callback) {
        this.repository = repository;
        this.lock = lock;
        this.results = results;
        this.taskCount = taskCount;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        Object lock = this.lock;
        List results = this.results;
        int taskCount = this.taskCount;
        String tag = this.tag;
        long startTime = this.startTime;
        long endTime = this.endTime;
        Callback callback = this.callback;
        DataAverages dataAverages = (DataAverages) result;
        // Adding and checking under one lock means only the call that makes the size reach
        // taskCount saves. For example, with taskCount 3 the third add makes the size 3, and only
        // that call saves. If more results than taskCount arrive, the size passes the target and
        // no later call saves.
        synchronized (lock) {
            results.add(dataAverages);
            // the last finished task saves all collected averages at once
            if (results.size() == taskCount) {
                AppLogger.logDebug(tag, "All " + taskCount + " tasks completed!");
                AvgCacheRefreshCallback avgCacheRefreshCallback = new AvgCacheRefreshCallback(repository, startTime, endTime, results, tag, callback);
                // The array is sized from the list, so toArray fills it in place. It then becomes
                // the varargs input of execute.
                DataAverages[] dataAveragesArr = new DataAverages[results.size()];
                results.toArray(dataAveragesArr);
                new AvgCacheSaveTask(repository.avgCacheDao, avgCacheRefreshCallback).execute(dataAveragesArr);
            }
        }
    }
}
