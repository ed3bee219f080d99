/*
 * Decides how a delete-all continues once the profile list is known. A null list sends the
 * repository back into deleteAllData with TRUE. Otherwise a ResetProfilesCallback for that list
 * receives the result of the remote wipe. The wipe runs only when a user is signed in, after
 * remote listening has been stopped. Without a user the remote step is skipped and the reset is
 * told it succeeded.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.SyncManager;
import app.sync.FirestoreWebService;

import java.util.List;

public final class DeleteAllCallback implements Callback {
    public final RepositoryImpl repository;
    public final Callback callback;

    public DeleteAllCallback(RepositoryImpl repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        Callback callback = this.callback;
        List list = (List) result;
        if (list == null) {
            repository.deleteAllData(Boolean.TRUE, callback);
        } else {
            ResetProfilesCallback resetProfilesCallback = new ResetProfilesCallback(repository, list, callback);
            SyncManager webService = (SyncManager) repository.syncManager;
            if (webService.getCurrentUser() != null) {
                AppLogger.logInfo(FirestoreWebService.logTag, "deleteAll() [ start ]");
                if (webService.shouldListenToRemoteChanges) {
                    webService.stopListenToRemoteChanges();
                }
                // Calling onComplete(null) directly starts the remote wipe chain as its first
                // step, not as a reply to an earlier call.
                new app.sync.DeleteAllCallback(webService, "deleteAll ", resetProfilesCallback).onComplete(null);
            } else {
                AppLogger.logAtLevel(3, FirestoreWebService.logTag, "deleteAll() SKIPPED, user is null");
                // TRUE lets the local reset go ahead as if the remote wipe had succeeded.
                resetProfilesCallback.onComplete(Boolean.TRUE);
            }
        }
    }
}
