package app.backup.profile;

import app.util.StringHelper;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.SyncAction;

import app.core.Callback;
import app.log.AppLogger;

import java.util.List;

/**
 * Receives the measurements of a profile: calls the callback with false if none are found, otherwise downloads them.
 */
public final class MeasurementListCallback implements Callback<List<Measurement>> {
    public final RepositoryImpl repository;
    public final int profileId;
    public final Callback<Boolean> callback;

    public MeasurementListCallback(RepositoryImpl repository, int profileId, Callback callback) {
        this.repository = repository;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(List<Measurement> measurementList) {
        // An empty list ends with false and no download; a null list throws here.
        if (measurementList.isEmpty()) {
            String message = "no measurements found for profileId " + profileId;
            // The message is only recorded and the reports sent when crash reporting is enabled.
            if (AppLogger.crashlyticsEnabled) {
                app.util.StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(RepositoryImpl.TAG);
            }
            if (callback != null) {
                callback.onComplete(Boolean.FALSE);
            }
        } else {
            // The list is copied into an array because the sync call and its completion callback
            // both take an array.
            Measurement[] measurements = new Measurement[measurementList.size()];
            measurementList.toArray(measurements);
            repository.syncMeasurements(SyncAction.DOWNLOAD, measurements,
                    new MeasurementsInsertedCallback(measurements, callback));
        }
    }
}
