/*
 * Receives a profile object, then fetches the remote profile document named by the profile_ prefix
 * and the stored id. Both are handed to ProfileUpdateCallback together with the force flag and the
 * final callback.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.util.StringHelper;
import com.valvino.bodydiary.datasource.model.Profile;

public final class ProfileFetchCallback2 implements Callback {

    private final SyncManager syncService;
    private final int profileId;
    private final PhotoSyncManager measurementStore;
    private final SyncListener profileStore;
    private final boolean force;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // The remote document id is built from the stored profileId, not taken from the received
        // profile.
        this.syncService.getProfile(StringHelper.concatStrLongPlain("profile_", this.profileId),
                new ProfileUpdateCallback(this.syncService, (Profile) result,
                        this.measurementStore, this.profileStore, this.force, this.callback));
    }

    public ProfileFetchCallback2(final SyncManager syncService, final int profileId, final PhotoSyncManager measurementStore, final SyncListener profileStore,
                          final boolean force, final Callback callback) {
        this.syncService = syncService;
        this.profileId = profileId;
        this.measurementStore = measurementStore;
        this.profileStore = profileStore;
        this.force = force;
        this.callback = callback;
    }
}
