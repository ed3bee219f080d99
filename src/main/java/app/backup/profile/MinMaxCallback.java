/*
 * Finishes a min/max refresh. It logs the time elapsed since startTime, stores the received triple
 * on the repository and then calls the callback with null.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;
import app.keys.Triple;
import app.log.AppLogger;

import java.util.List;

/**
 * This is called when the min/max values are refreshed: stores them in the repository and notifies the callback
 */
public final class MinMaxCallback implements Callback<Triple<Double, Double, List<Measurement>>> {
    public final RepositoryImpl repository;
    /**
     * Time taken from System.currentTimeMillis when the refresh began; the elapsed milliseconds
     * are measured against it.
     */
    public final long startTime;
    public final Callback<Object> callback;

    public MinMaxCallback(RepositoryImpl repository, long startTime, Callback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Triple<Double, Double, List<Measurement>> minMax) {
        AppLogger.logInfo(RepositoryImpl.TAG, "refreshMinMax() [ end ] elapsedTime: " + (System.currentTimeMillis() - startTime) + " ms");
        // Stored before the callback runs, so code in the callback already reads the new triple
        // from the repository.
        repository.minMaxPair = minMax;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
