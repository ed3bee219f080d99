/*
 * Runs after a profile photo task yields the photo's URI. It asks the syncer to delete that
 * profile photo remotely, logs completion with the given prefix and reports TRUE to the caller,
 * which must be non-null.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class DeletePhotoCallback implements Callback {
    public final RepositoryImpl manager;
    public final int position;
    public final String logPrefix;
    public final Callback callback;

    public DeletePhotoCallback(RepositoryImpl manager, int position, String logPrefix, Callback callback) {
        this.manager = manager;
        this.position = position;
        this.logPrefix = logPrefix;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        // position is handed to deleteProfilePhoto as it is; DeleteProfileMeasurementsCallback
        // fills it with the profile id.
        int position = this.position;
        String logPrefix = this.logPrefix;
        Callback callback = this.callback;
        String photoUri = (String) result;
        manager.syncer.deleteProfilePhoto(position, photoUri);
        AppLogger.logInfo(RepositoryImpl.TAG, logPrefix + "deleting profile photo completed[ end ]");
        callback.onComplete(Boolean.TRUE);
    }
}
