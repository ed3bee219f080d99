/*
 * Handles the list of measurements just inserted for one profile. A non-empty list is posted
 * remotely when auto-sync is on, and min/max values are refreshed. In every case next receives the
 * list size.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;

import java.util.List;

public final class InsertProfileResultCallback implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final Callback next;

    public InsertProfileResultCallback(RepositoryImpl repository, int profileId, Callback next) {
        this.repository = repository;
        this.profileId = profileId;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        List insertedMeasurements = (List) result;
        // For an empty list nothing is posted or refreshed and next receives 0; for three inserted
        // items next receives 3.
        if (insertedMeasurements.size() > 0) {
            if (AppSettings.isAutoSyncEnabled()) {
                ((FirestoreWebService) repository.syncManager).postMeasurements(
                        repository, repository.syncer, this.profileId,
                        insertedMeasurements, null
                );
            }
            repository.refreshMinMax(null);
        } else {
            AppLogger.logDebug(RepositoryImpl.TAG, "InsertProfileAsyncTask result: " + insertedMeasurements.size());
        }
        if (this.next != null) {
            this.next.onComplete(insertedMeasurements.size());
        }
    }
}
