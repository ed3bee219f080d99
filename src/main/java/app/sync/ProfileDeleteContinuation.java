/*
 * Continues a profile deletion. The boolean from the previous step is only logged. The profile is
 * then marked deleted through the sync manager, and ProfileFetchCallback receives that outcome
 * along with the id, tag and caller's callback.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

public final class ProfileDeleteContinuation implements Callback {
    public final SyncManager repository;
    public final String tag;
    public final int profileId;
    public final Callback callback;

    public ProfileDeleteContinuation(SyncManager repository,
                              String tag,
                              int profileId,
                              Callback callback) {
        this.repository = repository;
        this.tag = tag;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        Boolean result2 = (Boolean) result;
        AppLogger.logDebug(SyncManager.logTag,
                tag + " - onComplete() result2: " + result2 + ", continue with delete profileDoc...");
        // The earlier result does not stop this step, so a false still leads to
        // markProfileDeleted.
        repository.markProfileDeleted(profileId, new ProfileFetchCallback(repository, profileId, tag, callback));
    }
}
