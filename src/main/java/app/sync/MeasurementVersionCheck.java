/*
 * Receives a measurement's remote version number, raises the local version above it when needed
 * and then writes the whole measurement to its remote document. The shared AtomicBoolean records
 * whether the local copy was altered. MeasurementSaveSuccessListener receives that flag and the
 * profile ID after the write succeeds.
 */
package app.sync;

import com.google.firebase.firestore.DocumentReference;
import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.concurrent.atomic.AtomicBoolean;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class MeasurementVersionCheck implements Callback {
    public final SyncManager syncManager;
    public final Measurement measurement;
    public final long measurementId;
    public final AtomicBoolean changed;
    public final DocumentReference reference;
    public final String logPrefix;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;
    public final long profileId;

    public MeasurementVersionCheck(SyncManager syncManager, Measurement measurement, long measurementId, AtomicBoolean changed, DocumentReference reference, String logPrefix, PhotoSyncManager photoSyncManager, Callback callback, long profileId) {
        this.syncManager = syncManager;
        this.measurement = measurement;
        this.measurementId = measurementId;
        this.changed = changed;
        this.reference = reference;
        this.logPrefix = logPrefix;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
        this.profileId = profileId;
    }

    @Override
    public final void onComplete(Object obj) {
        Integer remoteVersion = (Integer) obj;
        // A null remote version ends the method: nothing is written and the callback is not
        // invoked.
        if (remoteVersion != null) {
            int version = measurement.getVersion();
            AppLogger.logDebug(SyncManager.logTag, "measurement " + measurementId + " versions: " + version + " - " + remoteVersion + " (local-remote)");
            // The uploaded version must be newer than the remote one
            if (version <= remoteVersion.intValue()) {
                // Example: local 3 and remote 5 give version 6 and set the flag; local 7 and
                // remote 5 keep 7 and leave the flag as it was.
                measurement.setVersion(remoteVersion.intValue() + 1);
                // Marks the local object as altered for the save listener that runs after the
                // write.
                changed.set(true);
            }
            // set() replaces the remote document with this measurement object; the log label is
            // the prefix followed by "UPDATE".
            reference.set(measurement).addOnCompleteListener(syncManager.createSuccessListener(StringHelper.concatStrStrPlain(logPrefix, "UPDATE"), new MeasurementSaveSuccessListener(syncManager, photoSyncManager, measurement, callback, changed, profileId)));
        }
    }
}
