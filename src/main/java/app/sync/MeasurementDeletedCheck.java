/*
 * Receives whether a measurement is already marked as deleted remotely and branches on it. A
 * deleted one is removed from the local repository. Otherwise the measurement's remote document is
 * read and the read is handed to MeasurementUploadHandler, which gets every constructor value
 * unchanged.
 */
package app.sync;

import com.google.firebase.firestore.DocumentReference;
import com.valvino.bodydiary.datasource.model.Measurement;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class MeasurementDeletedCheck implements Callback {
    public final SyncManager syncManager;
    public final Measurement measurement;
    public final SyncListener syncListener;
    public final long profileId;
    public final long measurementId;
    public final String logPrefix;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;

    public MeasurementDeletedCheck(SyncManager syncManager, Measurement measurement, SyncListener syncListener, long profileId, long measurementId, String logPrefix, PhotoSyncManager photoSyncManager, Callback callback) {
        this.syncManager = syncManager;
        this.measurement = measurement;
        this.syncListener = syncListener;
        this.profileId = profileId;
        this.measurementId = measurementId;
        this.logPrefix = logPrefix;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        // Unboxing a null Boolean on the next line would throw a NullPointerException, so the
        // caller must pass TRUE or FALSE.
        Boolean alreadyDeleted = (Boolean) obj;
        if (alreadyDeleted) {
            AppLogger.logAtLevel(3, SyncManager.logTag, StringHelper.newBuilderStr("isMeasurementAlreadyDeleted M: ").append(measurement.getId()).toString());
            // Local deletion takes an array, so the single measurement is wrapped; no completion
            // callback is given, and the outer callback is not invoked on this branch.
            Measurement[] measurements = {measurement};
            ((RepositoryImpl) syncListener).deleteLocalMeasurements(measurements, null);
        } else {
            // The path is built from the current user plus the profile and measurement IDs. The
            // same reference goes to the handler so that it works on the document that was read.
            DocumentReference reference = syncManager.getMeasurementReference(syncManager.getCurrentUser(), profileId, measurementId);
            reference.get().addOnCompleteListener(new MeasurementUploadHandler(syncManager, reference, measurement, logPrefix, photoSyncManager, callback, profileId, measurementId));
        }
    }
}
