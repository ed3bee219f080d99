/*
 * Logs how many downloaded measurements were inserted for a profile against how many were
 * received, then reports true downstream whatever the inserted count is.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

import java.util.List;

/**
 * Final callback after downloaded measurements are saved.
 */
public final class MeasurementsSavedCallback implements Callback {
    private final long profileId;
    private final List measurements;
    private final Callback callback;

    @Override
    public void onComplete(Object result) {
        // The result is printed as given; for example, three inserted out of five gives insertedM:
        // 3/5.
        AppLogger.logDebug(SyncManager.logTag, "saveDownloadedMeasurements() COMPLETED profileId " + this.profileId +
                " insertedM: " + result + "/" + this.measurements.size());
        this.callback.onComplete(true);
    }

    MeasurementsSavedCallback(long profileId, List measurements, Callback callback) {
        this.profileId = profileId;
        this.measurements = measurements;
        this.callback = callback;
    }
}
