/*
 * Decides whether remote measurements need syncing by comparing a remote timestamp with the last
 * one saved in preferences. A null or unchanged timestamp ends the check at once by passing null
 * to next. Any other value starts a measurement sync, and the new timestamp goes to
 * CheckRemoteCallback along with next.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.sync.FirestoreWebService;

public final class CheckRemoteMeasurementsCallback implements Callback {
    public final RepositoryImpl repository;
    public final Callback next;
    public final int profileId;

    public CheckRemoteMeasurementsCallback(RepositoryImpl repository, Callback next, int profileId) {
        this.repository = repository;
        this.next = next;
        this.profileId = profileId;
    }

    @Override
    public void onComplete(Object result) {
        Long remoteT = (Long) result;
        if (remoteT == null) {
            AppLogger.logInfo(RepositoryImpl.TAG, "checkRemoteMeasurements() remoteT is null [ end ]");
            if (this.next != null) {
                this.next.onComplete(null);
            }
        } else if (remoteT.longValue() == Prefs.getLong("com.valvino.bodydiary.LAST_REMOTE_M_TIMESTAMP", 0L)) {
            AppLogger.logInfo(RepositoryImpl.TAG, "checkRemoteMeasurements() remoteT == localT [ end ]");
            if (this.next != null) {
                this.next.onComplete(null);
            }
        } else {
            ((FirestoreWebService) this.repository.syncManager).syncMeasurements(this.repository.syncer, this.profileId, this.repository, new CheckRemoteCallback(remoteT, this.next));
        }
    }
}
