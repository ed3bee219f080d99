package app.backup.profile;

import java.util.List;

import app.core.Callback;
import app.log.AppLogger;

/**
 * Stores the loaded list in the repository, logs the elapsed time under the given tag and passes the list on to the
 * callback.
 */
public final class LoadCompleteCallback implements Callback<List<DataAverages>> {
    public final RepositoryImpl repository;
    public final String tag;
    public final Callback callback;

    public LoadCompleteCallback(RepositoryImpl repository, String tag, Callback callback) {
        this.repository = repository;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(List<DataAverages> list) {
        // The list replaces any earlier loaded data, and the start time is reset to -1 after
        // logging so a later load measures from its own start.
        repository.cachedAverages = list;
        AppLogger.logInfo(tag, "[ end ] loaded, elapsedTime " + (System.currentTimeMillis() - repository.refreshStartTime) + " ms");
        repository.refreshStartTime = -1L;
        // The callback is called without a null check, so it must be given.
        callback.onComplete(list);
    }
}
