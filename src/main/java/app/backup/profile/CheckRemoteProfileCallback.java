/*
 * Handles the remote profile timestamp for one profile. A null value, or one equal to that
 * profile's stored timestamp, passes null straight to next. Otherwise a
 * RemoteProfileTimestampCallback is prepared, and if syncing is allowed a ProfileLoadTask loads
 * the local profile and hands it to ProfileFetchCallback2 for comparison with the remote copy. The
 * timestamp callback is given to that fetch step, or invoked directly when syncing is not allowed.
 */
package app.backup.profile;

import app.async.ProfileLoadTask;
import app.core.Callback;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.sync.FirestoreWebService;
import app.sync.SyncManager;
import app.sync.ProfileFetchCallback2;

public final class CheckRemoteProfileCallback implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final Callback next;

    public CheckRemoteProfileCallback(RepositoryImpl repository, int profileId, Callback next) {
        this.repository = repository;
        this.profileId = profileId;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        Long remoteT = (Long) result;
        if (remoteT == null) {
            AppLogger.logInfo(RepositoryImpl.TAG, "checkRemoteProfile() profileId: " + profileId + ", remoteT is null [ end ]");
            if (this.next != null) {
                this.next.onComplete(null);
            }
        } else if (remoteT.longValue() == Prefs.getLong("com.valvino.bodydiary.LAST_REMOTE_P_TIMESTAMP_" + profileId, 0L)) {
            AppLogger.logInfo(RepositoryImpl.TAG, "checkRemoteProfile() profileId: " + profileId + ", remoteT == localT [ end ]");
            if (this.next != null) {
                this.next.onComplete(null);
            }
        } else {
            SyncManager firestoreWebService = (SyncManager) this.repository.syncManager;
            RemoteProfileTimestampCallback timestampCallback = new RemoteProfileTimestampCallback(this.profileId, remoteT, this.next);
            // When syncing is not allowed the fetch is skipped, but the timestamp callback still
            // runs, so the new remote timestamp is saved and next is still called.
            if (firestoreWebService.isSyncAllowed("syncProfileAndMeasurements")) {
                AppLogger.logInfo(FirestoreWebService.logTag, "syncProfileAndMeasurements() get local and remote profile with id: " + this.profileId);
                ProfileFetchCallback2 fetchCallback = new ProfileFetchCallback2(firestoreWebService, this.profileId, this.repository.syncer, this.repository, false, timestampCallback);
                new ProfileLoadTask(this.profileId, this.repository.profileDao, fetchCallback).execute(new Void[0]);
            } else {
                timestampCallback.onComplete(null);
            }
        }
    }
}
