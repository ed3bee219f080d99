/*
 * Handles the result of reading a measurement's remote document, and decides how the upload
 * proceeds. A failed read logs the error and reports a failed Result2. A missing document leads to
 * a plain write of the measurement, handled by MeasurementSaveCallback. An existing document goes
 * through MeasurementVersionCheck to compare versions before anything is written. Both paths share
 * one AtomicBoolean, created false.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.Measurement;
import app.util.StringHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MeasurementUploadHandler implements OnCompleteListener {
    public final SyncManager repository;
    public final DocumentReference documentRef;
    public final Measurement measurement;
    public final String tag;
    public final PhotoSyncManager remoteStore;
    public final Callback callback;
    public final long profileId;
    public final long measurementId;

    public MeasurementUploadHandler(SyncManager repository, DocumentReference documentRef, Measurement measurement, String tag, PhotoSyncManager remoteStore, Callback callback, long profileId, long measurementId) {
        this.repository = repository;
        this.documentRef = documentRef;
        this.measurement = measurement;
        this.tag = tag;
        this.remoteStore = remoteStore;
        this.callback = callback;
        this.profileId = profileId;
        this.measurementId = measurementId;
    }

    @Override
    public final void onComplete(Task task) {
        SyncManager repository = this.repository;
        DocumentReference documentRef = this.documentRef;
        Measurement measurement = this.measurement;
        String tag = this.tag;
        PhotoSyncManager remoteStore = this.remoteStore;
        Callback callback = this.callback;
        long profileId = this.profileId;
        long measurementId = this.measurementId;
        String str;
        // The document reference and the measurement id both come from the constructor, so they
        // must refer to the same measurement.
        if (task.isSuccessful()) {
            DocumentSnapshot doc = (DocumentSnapshot) task.getResult();
            // A new flag is made for each completion. Only the callback built in the chosen branch
            // receives it.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            // With no remote copy there is nothing to compare against, so the measurement is
            // written directly.
            if (!doc.exists()) {
                // The tag and "SET" are joined without a space, and the result serves only as the
                // label of the success listener.
                str = StringHelper.concatStrStrPlain(tag, "SET");
                MeasurementSaveCallback saveCallback =
                 new MeasurementSaveCallback(
                         repository, remoteStore, measurement, callback, atomicBoolean, profileId
                 );
                documentRef.set(measurement).addOnCompleteListener(repository.createSuccessListener(str, saveCallback));
            } else {
                MeasurementVersionCheck versionCheckCallback =
                        new MeasurementVersionCheck(repository,
                                measurement, measurementId, atomicBoolean, documentRef, tag, remoteStore, callback, profileId
                        );
                // When sync is not allowed, the version check still runs, but with null in place
                // of a remote version, and no second read is made.
                if (!repository.isSyncAllowed("getMeasurementVersionField ")) {
                    versionCheckCallback.onComplete(null);
                } else {
                    str = "getMeasurementVersionField ";
                    // The document is read again through a reference rebuilt from the current
                    // user, profile id and measurement id, rather than through documentRef.
                    DocumentReference measurementReference =
                            repository.getMeasurementReference(
                                    repository.getCurrentUser(), profileId, measurementId
                            );
                    Task snapshotTask = measurementReference.get();
                    MeasurementVersionListener listener =
                            new MeasurementVersionListener(versionCheckCallback, measurementId);
                    // MeasurementVersionListener extracts the version for this measurement id and
                    // passes it on to the version check.
                    snapshotTask.addOnCompleteListener(repository.createDocumentSuccessListener(str, listener));
                }
            }
        } else {
            String errMessage = StringHelper.concatStrStrPlain(tag, " ERROR");
            AppLogger.logErrorWithException(SyncManager.logTag, errMessage, task.getException());
            // The failure result carries no data. The callback is not null-checked, so one must
            // always be supplied.
            Result2 result2 =
                    new Result2(
                        false, null, null
                    );
            callback.onComplete(result2);
        }

    }
}
