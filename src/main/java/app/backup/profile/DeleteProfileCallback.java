/*
 * Ends a profile deletion. It logs at level 3 whether the profile and its resources were removed,
 * naming the profile and the caller. It then passes the same Boolean to the optional callback.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class DeleteProfileCallback implements Callback {
    public final int profileId;
    public final String caller;
    public final Callback callback;

    public DeleteProfileCallback(int profileId, String caller, Callback callback) {
        this.profileId = profileId;
        this.caller = caller;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        int profileId = this.profileId;
        String caller = this.caller;
        Callback callback = this.callback;
        Boolean deleted = (Boolean) result;
        if (deleted.booleanValue()) {
            AppLogger.logAtLevel(3, RepositoryImpl.TAG, "profile and resources deleted, profileId " + profileId + ", from " + caller);
        } else {
            AppLogger.logAtLevel(3, RepositoryImpl.TAG, "failed to delete profile" + profileId + ", from " + caller);
        }
        if (callback != null) {
            callback.onComplete(deleted);
        }
    }
}
