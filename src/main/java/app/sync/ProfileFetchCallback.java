/*
 * Once its trigger completes, whatever the result, deletes the current user's document for the
 * stored profile id. The completion of that deletion goes to a ProfileDeleteListener carrying the
 * log prefix and callback.
 */
package app.sync;

import app.core.Callback;

public final class ProfileFetchCallback implements Callback {
    public final SyncManager syncManager;
    public final int profileId;
    public final String logPrefix;
    public final Callback callback;

    public ProfileFetchCallback(SyncManager syncManager, int profileId, String logPrefix, Callback callback) {
        this.syncManager = syncManager;
        this.profileId = profileId;
        this.logPrefix = logPrefix;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        SyncManager syncManager = this.syncManager;
        int profileId = this.profileId;
        String logPrefix = this.logPrefix;
        Callback callback = this.callback;
        // The profile reference is built at call time, so it uses whichever user is current when
        // the callback fires, not when it was created.
        syncManager.getProfileReference(syncManager.getCurrentUser(), profileId).delete().addOnCompleteListener(
                new ProfileDeleteListener(logPrefix, callback));
    }
}
