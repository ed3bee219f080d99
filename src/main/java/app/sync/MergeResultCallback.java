/*
 * Bridges a profile fetch into the full merge. When the fetched list arrives,
 * syncManager.syncProfilesAndMeasurements runs with the profiles captured at construction, the
 * fetched list, the photo manager, the listener and the callback.
 */
package app.sync;

import java.util.List;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;

public final class MergeResultCallback implements Callback {
    public final SyncManager syncManager;
    public final List profiles;
    public final PhotoSyncManager photoSyncManager;
    public final SyncListener syncListener;
    public final Callback callback;

    public MergeResultCallback(SyncManager syncManager, List profiles, PhotoSyncManager photoSyncManager, SyncListener syncListener, Callback callback) {
        this.syncManager = syncManager;
        this.profiles = profiles;
        this.photoSyncManager = photoSyncManager;
        this.syncListener = syncListener;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        SyncManager syncManager = this.syncManager;
        List profiles = this.profiles;
        PhotoSyncManager photoSyncManager = this.photoSyncManager;
        SyncListener syncListener = this.syncListener;
        Callback callback = this.callback;
        List fetchedProfiles = (List) result;
        // Argument order matters here: the captured list comes first and the fetched list second,
        // with the flag fixed to true for every call made through this class.
        syncManager.syncProfilesAndMeasurements(profiles, fetchedProfiles, photoSyncManager, syncListener, true, callback);
    }
}
