/*
 * Handles the read of a profile's info document. If the document is missing, the local profile is
 * written there, taking the signed-in user's display name if it has none. If the document exists,
 * the remote version is fetched and passed to ProfileVersionCallback. That callback gets null
 * instead when the last session was not premium or auto sync is off. A failed read reports a
 * failed Result2 to the callback.
 */
package app.sync;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.concurrent.atomic.AtomicBoolean;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public final class ProfileSnapshotListener implements OnCompleteListener {
    public final SyncManager syncManager;
    public final Profile profile;
    public final DocumentReference documentReference;
    public final String logPrefix;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;

    public ProfileSnapshotListener(SyncManager syncManager, Profile profile, DocumentReference documentReference, String logPrefix, PhotoSyncManager photoSyncManager, Callback callback) {
        this.syncManager = syncManager;
        this.profile = profile;
        this.documentReference = documentReference;
        this.logPrefix = logPrefix;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) task.getResult();
            // Starts false and is set only when the name is filled in; the same instance goes to
            // ProfileSaveSuccessListener and ProfileVersionCallback.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            if (!documentSnapshot.exists()) {
                FirebaseUser currentUser = syncManager.getCurrentUser();
                // TextUtils.isEmpty covers both null and empty names, so only those are replaced.
                if (TextUtils.isEmpty(profile.getName())) {
                    profile.setName(currentUser.getDisplayName());
                    atomicBoolean.set(true);
                }
                String appendTwoStr = StringHelper.concatStrStrPlain(logPrefix, "SET");
                // set() writes the whole local profile to the missing document; the log label is
                // the prefix plus "SET".
                documentReference.set(profile).addOnCompleteListener(syncManager.createSuccessListener(appendTwoStr, new ProfileSaveSuccessListener(syncManager, photoSyncManager, profile, callback, atomicBoolean)));
            } else {
                long id = profile.getId();
                ProfileVersionCallback profileVersionCallback = new ProfileVersionCallback(syncManager, profile, atomicBoolean, documentReference, logPrefix, documentSnapshot, photoSyncManager, callback);
                // The false default means a missing preference counts as not premium.
                if (!Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
                    AppLogger.logAtLevel(3, SyncManager.logTag, "getProfileVersionField SKIPPED, not premium");
                    // Null is passed in place of a remote version, and the method returns before
                    // any remote read.
                    profileVersionCallback.onComplete(null);
                    return;
                } else if (!AppSettings.isAutoSyncEnabled()) {
                    AppLogger.logAtLevel(3, SyncManager.logTag, "getProfileVersionField SKIPPED, auto sync is off");
                    profileVersionCallback.onComplete(null);
                    return;
                } else if (syncManager.getCurrentUser() != null) {
                    // The version is read from the profile document itself, not from the info
                    // document; ProfileVersionReader carries it on for this profile ID.
                    syncManager.getProfileReference(syncManager.getCurrentUser(), id).get().addOnCompleteListener(syncManager.createDocumentSuccessListener("getProfileVersionField ", new ProfileVersionReader(profileVersionCallback, id)));
                    return;
                } else {
                    // With no signed-in user, the method returns without calling either callback.
                    AppLogger.logAtLevel(3, SyncManager.logTag, "getProfileVersionField SKIPPED, user is null.");
                    return;
                }
            }
        } else {
            String appendTwoStr2 = StringHelper.concatStrStrPlain(logPrefix, " ERROR");
            AppLogger.logErrorWithException(SyncManager.logTag, appendTwoStr2, task.getException());
            // Failure is reported as a Result2 whose success is false and whose other two fields
            // are null.
            callback.onComplete(new Result2<>(false, null, null));
        }
    }
}
