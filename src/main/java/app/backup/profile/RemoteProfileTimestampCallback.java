/*
 * Final step of the remote profile check: it stores the remote timestamp under the profile's own
 * preference key, so an unchanged timestamp is skipped on the next check, then calls next with
 * null.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class RemoteProfileTimestampCallback implements Callback {
    public final int profileId;
    public final Long remoteTimestamp;
    public final Callback next;

    public RemoteProfileTimestampCallback(int profileId, Long remoteTimestamp, Callback next) {
        this.profileId = profileId;
        this.remoteTimestamp = remoteTimestamp;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        // The incoming result is ignored; the stored value is the timestamp given to the
        // constructor.
        Prefs.putLong("com.valvino.bodydiary.LAST_REMOTE_P_TIMESTAMP_" + this.profileId, this.remoteTimestamp);
        AppLogger.logInfo(RepositoryImpl.TAG, "checkRemoteProfile() [ end ]");
        if (this.next != null) {
            this.next.onComplete(null);
        }
    }
}
