/*
 * Reads the numeric version field from a fetched profile document and reports it as an int, or
 * reports -1 when the document is missing or the field is not a Long.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * OnSuccessListener for fetching profile version field.
 */
public final class ProfileVersionReader implements OnSuccessListener {

    private final Callback callback;
    private final long profileId;

    @Override
    public void onSuccess(final Object document) {
        // The success result is the Task itself, so the snapshot is unwrapped from it.
        final DocumentSnapshot snapshot = ((Task<DocumentSnapshot>) document).getResult();

        if (snapshot.exists()) {
            final Object field = snapshot.get("version");

            // Firestore returns whole numbers as Long; a missing field, a Double or any other type
            // falls through to the -1 branch.
            if (field instanceof Long) {
                // intValue keeps only the low 32 bits, so a stored value outside int range wraps.
                final int version = ((Long) field).intValue();
                AppLogger.logDebug(SyncManager.logTag, "version " + version);

                this.callback.onComplete(version);
            } else {
                AppLogger.logAtLevel(3, SyncManager.logTag,
                        "getProfileVersionField " + " profile field doesn't exist for profileId " + this.profileId);
                this.callback.onComplete(-1);
            }
        } else {
            AppLogger.logAtLevel(3, SyncManager.logTag,
                    "getProfileVersionField " + " profile doc doesn't exist for profileId " + this.profileId);
            this.callback.onComplete(-1);
        }
    }

    ProfileVersionReader(final Callback callback, final long profileId) {
        this.callback = callback;
        this.profileId = profileId;
    }
}
