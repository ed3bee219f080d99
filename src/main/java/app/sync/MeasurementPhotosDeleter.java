/*
 * Runs once a measurement document has been deleted remotely. It patches the profile's
 * last-measurement timestamp, asks PhotoSyncManager to delete each listed photo URI and then
 * reports TRUE to the callback.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class MeasurementPhotosDeleter implements OnSuccessListener {
    public final SyncManager syncManager;
    public final long profileId;
    public final List photoUris;
    public final PhotoSyncManager photoSyncManager;
    /**
     * Held as an int here, while the profile ID is a long.
     */
    public final int measurementId;
    public final Callback callback;

    public MeasurementPhotosDeleter(SyncManager syncManager, long profileId, List photoUris, PhotoSyncManager photoSyncManager, int measurementId, Callback callback) {
        this.syncManager = syncManager;
        this.profileId = profileId;
        this.photoUris = photoUris;
        this.photoSyncManager = photoSyncManager;
        this.measurementId = measurementId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        syncManager.patchLastMeasurementUpdate(profileId);
        // A null or empty URI list skips photo deletion, but the timestamp patch and the callback
        // still happen.
        if (photoUris != null && photoUris.size() > 0) {
            AppLogger.logDebug(PhotoSyncManager.tag,
                    StringHelper.newBuilderStrIntStr("deleteMeasurementPhotoList() measurementId: ", measurementId, ", uris ")
                    .append(Integer.valueOf(photoUris.size())).toString());
            // Each URI gets its own delete call with the same profile and measurement IDs.
            for (String uri : (List<String>) photoUris) {
                photoSyncManager.deleteMeasurementPhoto(profileId, measurementId, uri);
            }
        }
        // The callback is optional; with null only the remote side effects take place.
        if (callback != null) {
            callback.onComplete(Boolean.TRUE);
        }
    }
}
