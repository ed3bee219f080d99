/*
 * Step in a cloud import that ignores its incoming result. It asks the sync service for the stored
 * profiles and hands them to an ImportProfilesCallback with the same final callback.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;

import java.util.Objects;

public final class ImportFromCloudCallback implements Callback {
    public final RepositoryImpl repository;
    public final Callback callback;

    public ImportFromCloudCallback(RepositoryImpl repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        Callback callback = this.callback;
        Objects.requireNonNull(repository);
        AppLogger.logDebug(RepositoryImpl.TAG, "importFromCloud, on key synched");
        ((FirestoreWebService) repository.syncManager).getProfiles(new ImportProfilesCallback(repository, callback));
    }
}
