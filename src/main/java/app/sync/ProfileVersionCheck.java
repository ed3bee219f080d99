/*
 * Acts on a boolean check. When the check is false and a user is available, it fetches the profile
 * document and lets ProfileLastAccessUpdater patch that profile's last access. When the check is
 * true it does nothing and calls no one.
 */
package app.sync;

import app.core.Callback;
import com.google.firebase.firestore.DocumentReference;

/**
 * Patches the profile last access when the received check result is false.
 */
public final class ProfileVersionCheck implements Callback {

    private final SyncManager syncService;
    private final int profileId;

    @Override
    public void onComplete(Object result) {
        if (!((Boolean) result)) {
            final long id = this.profileId;
            // Includes the id, for example patchProfileLastAccess profileId: 12, and is used both
            // for the availability check and for the fetch listener.
            final String tag = "patchProfileLastAccess profileId: " + id + " ";
            if (this.syncService.isUserAvailable(tag)) {
                final DocumentReference reference =
                        this.syncService.getProfileReference(this.syncService.getCurrentUser(), id);
                reference.get().addOnCompleteListener(
                        this.syncService.createDocumentSuccessListener(tag,
                                new ProfileLastAccessUpdater(this.syncService, reference, id)));
            }
        }
    }

    ProfileVersionCheck(final SyncManager syncService, final int profileId) {
        this.syncService = syncService;
        this.profileId = profileId;
    }
}
