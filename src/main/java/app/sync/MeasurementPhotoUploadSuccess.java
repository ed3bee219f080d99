/*
 * Runs after a measurement has been stored remotely, and then moves on to its photos. It records
 * the profile's last-measurement update time and marks the measurement's photos for upload. It
 * then starts the photo sync and reports success to the optional callback.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.SyncAction;

public final class MeasurementPhotoUploadSuccess implements OnSuccessListener {
    public final SyncManager repository;
    public final Measurement measurement;
    public final PhotoSyncManager remoteStore;
    public final Callback callback;

    public MeasurementPhotoUploadSuccess(SyncManager repository, Measurement measurement, PhotoSyncManager remoteStore, Callback callback) {
        this.repository = repository;
        this.measurement = measurement;
        this.remoteStore = remoteStore;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object param1) {
        SyncManager repository = this.repository;
        Measurement measurement = this.measurement;
        PhotoSyncManager remoteStore = this.remoteStore;
        Callback callback = this.callback;
        // This runs before the photo sync, so the timestamp records the measurement write even if
        // the photo upload later fails.
        repository.patchLastMeasurementUpdate(measurement.getProfileId());
        // The sync action is set on the same Measurement object before it is handed to the photo
        // manager, which reads it when deciding what to do.
        measurement.setPhotoSyncAction(SyncAction.UPLOAD);
        // The repository's reset-or-restore flag is passed through as it stands when this call is
        // made.
        remoteStore.syncMeasurementPhotos(repository.resetOrRestoreInProgress, measurement);
        if (callback != null) {
            final boolean isSuccess = true;
            callback.onComplete(new Result2(isSuccess, null));
        }
    }
}
