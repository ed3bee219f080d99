/*
 * Compares the remote profile version it receives with the local one, raises the local version
 * when it is not ahead, and then overwrites the profile document with the whole local profile.
 * Completion of that write goes through the manager's success listener, named by the log prefix
 * plus UPDATE. It reaches a ProfileUpdateOnSuccess that shares the same profile, snapshot and
 * versionChanged flag.
 */
package app.sync;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.concurrent.atomic.AtomicBoolean;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

/**
 * ProfileVersionCallback: After retrieving profile version, sets up the final Firestore overwrite.
 */
public final class ProfileVersionCallback implements Callback {
    public final SyncManager syncManager;
    public final Profile profile;
    public final AtomicBoolean versionChanged;
    public final DocumentReference profileDocument;
    public final String logPrefix;
    public final DocumentSnapshot remoteSnapshot;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;

    public ProfileVersionCallback(SyncManager syncManager, Profile profile, AtomicBoolean versionChanged, DocumentReference profileDocument, String logPrefix, DocumentSnapshot remoteSnapshot, PhotoSyncManager photoSyncManager, Callback callback) {
        this.syncManager = syncManager;
        this.profile = profile;
        this.versionChanged = versionChanged;
        this.profileDocument = profileDocument;
        this.logPrefix = logPrefix;
        this.remoteSnapshot = remoteSnapshot;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        SyncManager syncManager = this.syncManager;
        Profile profile = this.profile;
        AtomicBoolean versionChanged = this.versionChanged;
        DocumentReference profileDocument = this.profileDocument;
        String logPrefix = this.logPrefix;
        DocumentSnapshot remoteSnapshot = this.remoteSnapshot;
        PhotoSyncManager photoSyncManager = this.photoSyncManager;
        Callback callback = this.callback;
        // The result must be a non-null Integer, since its int value is read for the comparison
        // below.
        Integer remoteVersion = (Integer) result;
        int localVersion = profile.getVersion();
        AppLogger.logDebug(SyncManager.logTag,
                StringHelper.newBuilderStr("profile ").append(profile.getId()).append(" versions: ").append(localVersion).append(" - ")
                .append(remoteVersion).append(" (local-remote)").toString());
        // Equal counts as behind: local 2 and remote 2 give local 3 with the flag set, while local
        // 5 and remote 3 leave both the version and the flag untouched.
        if (localVersion <= remoteVersion.intValue()) {
            profile.setVersion(remoteVersion.intValue() + 1);
            versionChanged.set(true);
        }

        // The raise must happen before this set, so that the written document and the later
        // timestamp patch both carry the new version.
        profileDocument.set(profile).addOnCompleteListener(syncManager.createSuccessListener(StringHelper.concatStrStrPlain(logPrefix, "UPDATE"), new ProfileUpdateOnSuccess(syncManager, remoteSnapshot, photoSyncManager, profile, callback, versionChanged)));
    }
}
