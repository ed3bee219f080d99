/*
 * Bridges a fetch of measurements to their upload: when the list arrives, it posts those
 * measurements for the stored profile's id through postMeasurements, passing both storage helpers
 * and the final callback along.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;
import java.util.Objects;

public final class ProfileMeasurementsCallback implements Callback
{
    public final SyncManager repository;
    public final SyncListener storage;
    public final PhotoSyncManager photoStorage;
    public final Profile profile;
    public final Callback callback;

    public ProfileMeasurementsCallback(final SyncManager repository, final SyncListener storage, final PhotoSyncManager photoStorage, final Profile profile, final Callback callback)
    {
        this.repository = repository;
        this.storage = storage;
        this.photoStorage = photoStorage;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        // The result must be a List or null; its elements are passed through without any check.
        final List list = (List) obj;
        Objects.requireNonNull(this.repository);
        // The profile id is read now, when the list arrives, not when this callback was created.
        this.repository.postMeasurements(this.storage, this.photoStorage, this.profile.getId(), list, this.callback);
    }
}
