/*
 * Marks the end of one profile's measurement-and-photo deletion: logs the end with the profile id
 * and passes the deletion outcome unchanged to the optional callback.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class DeleteMeasurementsDoneCallback implements Callback {
    public final int profileId;
    public final Callback callback;

    public DeleteMeasurementsDoneCallback(int profileId, Callback callback) {
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        int profileId = this.profileId;
        Callback callback = this.callback;
        // The Boolean is forwarded as received, so a null result reaches the callback as null.
        Boolean deleted = (Boolean) result;
        String tag = RepositoryImpl.TAG;
        String message = "deleteAllLocalMeasurementsAndRemotePhotosImmediately() profileId: " + profileId +
                " [ end ]";
        AppLogger.logInfo(tag, message);
        if (callback != null) {
            callback.onComplete(deleted);
        }
    }
}
