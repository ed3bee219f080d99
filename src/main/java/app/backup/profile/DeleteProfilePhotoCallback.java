package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

/**
 * Logs the end of the immediate remote profile photo deletion and calls the completion callback
 */
public final class DeleteProfilePhotoCallback implements Callback {
    public final int profileId;
    public final Callback<Object> callback;

    public DeleteProfilePhotoCallback(int profileId, Callback callback) {
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        // The callback receives null once the end is logged; it carries no result.
        AppLogger.logInfo(RepositoryImpl.TAG,
                "deleteRemoteProfilePhotoImmediately() profileId: " + profileId + " [ end ]");
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
