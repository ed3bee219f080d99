/*
 * Terminal step of the remote-profile check: it ignores its result and only logs completion for
 * the captured profile id.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class CheckRemoteProfileEndCallback implements Callback {
    public final int profileId;

    public CheckRemoteProfileEndCallback(int profileId) {
        this.profileId = profileId;
    }

    @Override
    public void onComplete(Object result) {
        AppLogger.logInfo(RepositoryImpl.TAG, "RepositoryImpl() - run() [END 1] checkRemoteProfile profileId: " + profileId);
    }
}
