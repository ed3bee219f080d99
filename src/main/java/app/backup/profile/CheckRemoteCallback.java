/*
 * Ends a remote-measurement check: saves the given timestamp as the last remote measurement time
 * in preferences, logs the end and notifies the optional callback with null. The incoming result
 * is not read.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class CheckRemoteCallback implements Callback {
    public final Long timestamp;
    public final Callback callback;

    public CheckRemoteCallback(Long timestamp, Callback callback) {
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        Long timestamp = this.timestamp;
        Callback callback = this.callback;
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.LAST_REMOTE_M_TIMESTAMP", timestamp);
        AppLogger.logInfo(RepositoryImpl.TAG, "checkRemoteMeasurements() [ end ]");
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
