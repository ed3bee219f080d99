/*
 * Acts on the answer to whether a measurement has already been deleted remotely. If it has, the
 * local copy is removed through the local store. If it has not, the measurement is written to the
 * remote document for the current user, profile and measurement id. A MeasurementUploadListener
 * then takes over that write's completion, sharing the counter array and callback.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.valvino.bodydiary.datasource.model.Measurement;
import app.util.StringHelper;

public final class DeleteMeasurementCallback implements Callback {
    public final SyncManager repository;
    public final Measurement measurement;
    public final SyncListener localStore;
    public final long profileId;
    public final int[] counter;
    public final PhotoSyncManager remoteStore;
    public final Callback callback;

    public DeleteMeasurementCallback(SyncManager repository, Measurement measurement, SyncListener localStore, long profileId, int[] counter, PhotoSyncManager remoteStore, Callback callback) {
        this.repository = repository;
        this.measurement = measurement;
        this.localStore = localStore;
        this.profileId = profileId;
        this.counter = counter;
        this.remoteStore = remoteStore;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager repository = this.repository;
        Measurement measurement = this.measurement;
        SyncListener localStore = this.localStore;
        long profileId = this.profileId;
        int[] counter = this.counter;
        PhotoSyncManager remoteStore = this.remoteStore;
        Callback callback = this.callback;
        // A non-null Boolean is expected, since it is unboxed in the test below.
        Boolean alreadyDeleted = (Boolean) param1;
        if (alreadyDeleted) {
            AppLogger.logAtLevel(3, SyncManager.logTag, StringHelper.newBuilderStr("isMeasurementAlreadyDeleted M: ").append(measurement.getId()).toString());
            // The local store must be a RepositoryImpl for this cast to succeed. The remote delete
            // wins, so nothing is uploaded.
            Measurement[] measurements = new Measurement[]{measurement};
            ((RepositoryImpl) localStore).deleteLocalMeasurements(measurements, null);
        } else {
            // The reference is rebuilt from the current user each time, so it follows whichever
            // user is signed in when this answer arrives.
            DocumentReference measurementRef = repository.getMeasurementReference(
                    repository.getCurrentUser(), profileId, measurement.getId());
            Task result = measurementRef.set(measurement);
            MeasurementUploadListener uploadListener = new MeasurementUploadListener(
                repository, counter, measurement, remoteStore, profileId, callback);
            // The counter array is passed on by reference, so every upload sharing it updates the
            // same slot.
            result.addOnCompleteListener(uploadListener);
        }
    }
}
