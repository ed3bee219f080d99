/*
 * After the profile document read succeeds, patches its timestamps. A missing document gets both
 * creationDate and lastAccess; an existing one gets only lastAccess. It then records the current
 * time as this profile's last access in preferences.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public final class ProfileLastAccessUpdater implements OnSuccessListener {
    public final SyncManager syncManager;
    public final DocumentReference documentReference;
    public final long profileId;

    public ProfileLastAccessUpdater(SyncManager syncManager, DocumentReference documentReference, long profileId) {
        this.syncManager = syncManager;
        this.documentReference = documentReference;
        this.profileId = profileId;
    }

    @Override
    public final void onSuccess(Object obj) {
        Task task = (Task) obj;
        if (!((DocumentSnapshot) task.getResult()).exists()) {
            // The boolean passed to patchTimestamps is false for a document that does not exist
            // yet and true for an existing one.
            syncManager.patchTimestamps(false, documentReference, "creationDate", "lastAccess");
        } else {
            syncManager.patchTimestamps(true, documentReference, "lastAccess");
        }
        // The preference key is the fixed prefix with the profile ID appended, so ID 4 gives a key
        // ending in "_4".
        Prefs.putLong(StringHelper.concatStrLongPlain("com.valvino.bodydiary.PROFILE_LAST_ACCESS_", profileId), System.currentTimeMillis());
    }
}
