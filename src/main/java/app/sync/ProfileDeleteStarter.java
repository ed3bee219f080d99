/*
 * Starts deleting a profile's info when the preceding step finishes, whatever that step's result
 * was, and hands the outcome to DeleteProfileCallback with the same id and callback.
 */
package app.sync;

import app.core.Callback;

public final class ProfileDeleteStarter implements Callback {
    public final SyncManager repository;
    public final int profileId;
    public final Callback callback;

    public ProfileDeleteStarter(SyncManager repository, int profileId, Callback callback) {
        this.repository = repository;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager repository = this.repository;
        int profileId = this.profileId;
        Callback callback = this.callback;
        repository.deleteProfileInfo(profileId, new DeleteProfileCallback(repository, profileId, callback));
    }
}
