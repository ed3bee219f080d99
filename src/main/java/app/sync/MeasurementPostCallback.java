/*
 * Uploads one measurement after a check whose boolean result says whether that measurement is
 * still listed as deleted remotely. If it is, the deleted-registry entry is removed first; then
 * the measurement document is written under its profile, and MeasurementPhotoUploadSuccess is
 * chained to continue with photos and the caller's callback.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.Measurement;

public final class MeasurementPostCallback implements Callback {

    private final SyncManager syncService;
    private final Measurement measurement;
    private final PhotoSyncManager measurementStore;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // True means the remote deleted registry still holds this id; the result must be a
        // non-null Boolean for the unboxing to work.
        if ((Boolean) result) {
            AppLogger.logAtLevel(3, SyncManager.logTag,
                    "isMeasurementAlreadyDeleted M: " + this.measurement.getId() +
                            " but we have just inserted it. Remote deleted registry need to be update");

            //remove the deleted measurement entry from server, now available again
            final int id = this.measurement.getId();
            // The registry delete runs only when a user is signed in, and nothing waits on its
            // outcome before the measurement write below.
            if (this.syncService.getCurrentUser() != null) {
                this.syncService.getDeletedMeasurementReference(this.syncService.getCurrentUser(), id)
                        .delete()
                        .addOnCompleteListener(new TaskSuccessCallback(null));
            }
        }

        // Runs whether or not the registry cleanup happened; set replaces the whole remote
        // document with this measurement.
        this.syncService.getMeasurementReference(
                this.syncService.getCurrentUser(),
                this.measurement.getProfileId(),
                this.measurement.getId())
                .set(this.measurement)
                .addOnCompleteListener(this.syncService.createSuccessListener("post measurement ",
                        new MeasurementPhotoUploadSuccess(
                                this.syncService, this.measurement, this.measurementStore, this.callback)));
    }

    public MeasurementPostCallback(final SyncManager syncService, final Measurement measurement, final PhotoSyncManager measurementStore, final Callback callback) {
        this.syncService = syncService;
        this.measurement = measurement;
        this.measurementStore = measurementStore;
        this.callback = callback;
    }
}
