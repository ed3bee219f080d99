/*
 * Terminal step of the remote-measurement check: it ignores its result and only logs that the
 * check finished for the captured profile id.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class CheckRemoteMeasurementsEndCallback implements Callback {
    public final int profileId;

    public CheckRemoteMeasurementsEndCallback(int profileId) {
        this.profileId = profileId;
    }

    @Override
    public void onComplete(Object result) {
        AppLogger.logInfo(RepositoryImpl.TAG, "RepositoryImpl() - run() [END 2] checkRemoteMeasurements profileId: " + profileId);
    }
}
