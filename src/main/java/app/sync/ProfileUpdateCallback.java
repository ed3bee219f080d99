/*
 * Continues a single-profile update once the remote copy has been fetched. It wraps the local and
 * remote profiles in one-element lists and runs syncProfilesAndMeasurements with the stored
 * helpers, flag and callback. This sends one profile through the same path as a full list.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.Collections;
import java.util.Objects;

public final class ProfileUpdateCallback implements Callback
{
    public final SyncManager repository;
    public final Profile profile;
    public final PhotoSyncManager storage;
    public final SyncListener deleter;
    public final boolean flag;
    public final Callback callback;

    public ProfileUpdateCallback(final SyncManager repository, final Profile profile, final PhotoSyncManager storage, final SyncListener deleter, final boolean flag, final Callback callback)
    {
        this.repository = repository;
        this.profile = profile;
        this.storage = storage;
        this.deleter = deleter;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final Profile remoteProfile = (Profile) obj;
        Objects.requireNonNull(this.repository);
        // singletonList yields immutable lists; a null remote profile becomes a list holding one
        // null element, not an empty list.
        this.repository.syncProfilesAndMeasurements(Collections.singletonList(this.profile), Collections.singletonList(remoteProfile), this.storage, this.deleter, this.flag, this.callback);
    }
}
