/*
 * Callback that deletes a measurement's remote document when invoked and ignores the value it
 * receives. The delete task goes through TaskCompleteHandler, which routes to one of two handlers.
 * On success, MeasurementPhotosDeleter removes the photos and reports back. On failure,
 * FailureCallbackForwarder passes the failure to the same callback.
 */
package app.sync;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;

public final class MeasurementPhotosRemover implements Callback {
    public final SyncManager syncManager;
    public final long profileId;
    public final int measurementId;
    public final String logPrefix;
    public final List photoUris;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;

    public MeasurementPhotosRemover(SyncManager syncManager, long profileId, int measurementId, String logPrefix, List photoUris, PhotoSyncManager photoSyncManager, Callback callback) {
        this.syncManager = syncManager;
        this.profileId = profileId;
        this.measurementId = measurementId;
        this.logPrefix = logPrefix;
        this.photoUris = photoUris;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        // The document path comes from the current user, the profile ID and the measurement ID.
        Task task = syncManager.getMeasurementReference(syncManager.getCurrentUser(), profileId, measurementId).delete();
        MeasurementPhotosDeleter onDeleted = new MeasurementPhotosDeleter(syncManager, profileId, photoUris, photoSyncManager, measurementId, callback);
        FailureCallbackForwarder onFailure = new FailureCallbackForwarder(callback);
        // The log prefix labels the outcome that TaskCompleteHandler handles.
        task.addOnCompleteListener(new TaskCompleteHandler(logPrefix, onDeleted, onFailure));
    }
}
