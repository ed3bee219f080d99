/*
 * Finishes a refresh of the averages cache. It saves the covered time window to preferences,
 * stores the averages on the repository, logs how long the refresh took and passes the averages to
 * the caller's callback. The incoming result is not read; the averages list comes from the
 * constructor.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

import java.util.List;

public final class AvgCacheRefreshCallback implements Callback {
    public final RepositoryImpl manager;
    public final long startTimestamp;
    public final long endTimestamp;
    public final List averages;
    public final String logTag;
    public final Callback callback;

    public AvgCacheRefreshCallback(RepositoryImpl manager, long startTimestamp, long endTimestamp, List averages,
                                   String logTag, Callback callback) {
        this.manager = manager;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.averages = averages;
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        long startTimestamp = this.startTimestamp;
        long endTimestamp = this.endTimestamp;
        List averages = this.averages;
        String logTag = this.logTag;
        Callback callback = this.callback;
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.AVG_CACHE_START_TIMESTAMP", startTimestamp);
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.AVG_CACHE_END_TIMESTAMP", endTimestamp);
        manager.cachedAverages = averages;
        // Elapsed time is measured from the repository's refreshStartTime, so that field must be
        // set when the refresh begins; it is set back to -1 right after the log line.
        AppLogger.logInfo(logTag, "[ end ] refreshed! elapsedTime: " + (System.currentTimeMillis() - manager.refreshStartTime) + " ms");
        manager.refreshStartTime = -1L;
        // Unlike several callbacks in this package, there is no null check here, so callback must
        // be non-null.
        callback.onComplete(averages);
    }
}
