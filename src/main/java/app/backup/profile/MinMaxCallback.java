package app.backup.profile;

import app.core.Callback;
import app.keys.Triple;
import app.log.AppLogger;

/**
 * This is called when the min/max values are refreshed: stores them in the repository and notifies the callback
 */
public final class MinMaxCallback implements Callback<Triple> {
    public final RepositoryImpl repository;
    public final long startTime;
    public final Callback<Object> callback;

    public MinMaxCallback(RepositoryImpl repository, long startTime, Callback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Triple minMax) {
        // Elapsed time is measured from the start time given at construction.
        AppLogger.logInfo(RepositoryImpl.tag, "refreshMinMax() [ end ] elapsedTime: " + b.b0.v.c(startTime));
        repository.minMax = minMax;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
