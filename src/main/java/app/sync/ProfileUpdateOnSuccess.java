/*
 * Handles the completion of the profile overwrite started by ProfileVersionCallback. The photo uri
 * comes from the snapshot read before the overwrite; that photo is deleted and the local profile's
 * photo is uploaded. The callback receives the profile only when its version was raised, and the
 * profile document's lastPIUpdate and version fields are patched last.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.concurrent.atomic.AtomicBoolean;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.support.StartupLogger;

public final class ProfileUpdateOnSuccess implements OnSuccessListener {
    public final SyncManager syncManager;
    public final DocumentSnapshot remoteSnapshot;
    public final PhotoSyncManager photoSyncManager;
    public final Profile profile;
    public final Callback callback;
    public final AtomicBoolean versionChanged;

    public ProfileUpdateOnSuccess(SyncManager syncManager, DocumentSnapshot remoteSnapshot, PhotoSyncManager photoSyncManager, Profile profile, Callback callback, AtomicBoolean versionChanged) {
        this.syncManager = syncManager;
        this.remoteSnapshot = remoteSnapshot;
        this.photoSyncManager = photoSyncManager;
        this.profile = profile;
        this.callback = callback;
        this.versionChanged = versionChanged;
    }

    @Override
    public final void onSuccess(Object result) {
        SyncManager syncManager = this.syncManager;
        DocumentSnapshot remoteSnapshot = this.remoteSnapshot;
        PhotoSyncManager photoSyncManager = this.photoSyncManager;
        Profile profile = this.profile;
        Callback callback = this.callback;
        AtomicBoolean versionChanged = this.versionChanged;
        Void unused = (Void) result;
        // Photo uri the remote profile had before this update
        String remotePhotoUri;
        try {
            // toObject returns null for a snapshot of a missing document; the exception that
            // follows lands in the catch and leaves no old photo uri.
            remotePhotoUri = remoteSnapshot.toObject(Profile.class).getPhotoUri();
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(SyncManager.logTag);
            }
            remotePhotoUri = null;
        }
        photoSyncManager.deleteProfilePhoto(profile.getId(), remotePhotoUri);
        photoSyncManager.uploadProfilePhoto(profile.getId(), profile.getPhotoUri());
        // versionChanged is the flag ProfileVersionCallback sets when it raised the local version;
        // otherwise null is reported in place of the profile.
        callback.onComplete(new Result2(true, null, versionChanged.get() ? profile : null));
        long profileId = profile.getId();
        // The patch runs after the callback and uses the profile's version as it now stands,
        // including any raise.
        syncManager.patchTimestampFields(true, profile.getVersion(), syncManager.getProfileReference(syncManager.getCurrentUser(), profileId), null, "lastPIUpdate", "version");
    }
}
