/*
 * Handles measurements returned by a sync. When there are some and syncing was requested, their
 * photos are synced using the sync manager's reset/restore flag; min/max values are then
 * refreshed, and ListSizeCallback carries next and the list onward.
 */
package app.backup.profile;

import app.core.Callback;
import app.sync.FirestoreWebService;

import java.util.List;

public final class MeasurementSyncResultCallback implements Callback {
    public final RepositoryImpl repository;
    public final boolean shouldSync;
    public final Callback next;

    public MeasurementSyncResultCallback(RepositoryImpl repository, boolean shouldSync, Callback next) {
        this.repository = repository;
        this.shouldSync = shouldSync;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        List rMeasurements = (List) result;
        if (rMeasurements.size() > 0 && this.shouldSync) {
            repository.syncer.syncMeasurementPhotos(((FirestoreWebService) repository.syncManager).resetOrRestoreInProgress, rMeasurements);
        }
        // The refresh runs even for an empty list or when shouldSync is false, so next is still
        // reached through ListSizeCallback.
        this.repository.refreshMinMax(new ListSizeCallback(this.next, rMeasurements));
    }
}
