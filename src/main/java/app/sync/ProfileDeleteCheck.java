/*
 * Receives whether a profile is already marked as deleted remotely. If so, the profile is deleted
 * locally. Otherwise the profile's "profileInfo/data" document is read, and the result goes to
 * ProfileSnapshotListener with the same profile, prefix, photo manager and callback.
 */
package app.sync;

import com.google.firebase.firestore.DocumentReference;
import com.valvino.bodydiary.datasource.model.Profile;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class ProfileDeleteCheck implements Callback {
    public final SyncManager syncManager;
    public final Profile profile;
    public final SyncListener syncListener;
    public final String logPrefix;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;

    public ProfileDeleteCheck(SyncManager syncManager, Profile profile, SyncListener syncListener, String logPrefix, PhotoSyncManager photoSyncManager, Callback callback) {
        this.syncManager = syncManager;
        this.profile = profile;
        this.syncListener = syncListener;
        this.logPrefix = logPrefix;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        // A null value would throw when unboxed on the next line, so the caller must pass TRUE or
        // FALSE.
        Boolean alreadyDeleted = (Boolean) obj;
        if (alreadyDeleted) {
            AppLogger.logAtLevel(3, SyncManager.logTag, StringHelper.newBuilderStr("isProfileAlreadyDeleted P: ").append(profile.getId()).toString());
            // Local deletion receives the log prefix and no completion callback; the outer
            // callback is not called on this branch.
            int profileId = profile.getId();
            ((RepositoryImpl) syncListener).deleteProfileLocally(logPrefix, profileId, null);
        } else {
            // The info document sits under the current user's profile document at
            // profileInfo/data.
            DocumentReference reference = syncManager.getProfileReference(syncManager.getCurrentUser(), profile.getId()).collection("profileInfo").document("data");
            reference.get().addOnCompleteListener(new ProfileSnapshotListener(syncManager, profile, reference, logPrefix, photoSyncManager, callback));
        }
    }
}
