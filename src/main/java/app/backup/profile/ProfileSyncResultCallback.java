/*
 * Handles profiles returned by a sync. A non-empty list goes to photo syncing with the
 * reset/restore flag; min/max values are then refreshed, and ProfilesCountCallback receives next
 * and the list.
 */
package app.backup.profile;

import app.core.Callback;
import app.sync.FirestoreWebService;

import java.util.List;

public final class ProfileSyncResultCallback implements Callback {
    public final RepositoryImpl repository;
    public final Callback next;

    public ProfileSyncResultCallback(RepositoryImpl repository, Callback next) {
        this.repository = repository;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        List profiles = (List) result;
        if (profiles.size() > 0) {
            repository.syncer.syncMeasurementPhotos(((FirestoreWebService) repository.syncManager).resetOrRestoreInProgress, profiles);
        }
        this.repository.refreshMinMax(new ProfilesCountCallback(this.next, profiles));
    }
}
