/*
 * Reacts to the outcome of deleting a profile's measurements without photos. On success it goes on
 * to delete the profile locally through the repository and hands the caller's callback along. On
 * failure it records a crash report when Crashlytics is enabled and tells the callback false.
 */
package app.backup.profile;

import app.util.StringHelper;
import app.core.Callback;
import app.log.AppLogger;

import java.util.Objects;

public final class DeleteProfileAndMeasurementsCallback implements Callback {
    public final RepositoryImpl repository;
    public final String caller;
    public final int profileId;
    public final Callback callback;

    public DeleteProfileAndMeasurementsCallback(RepositoryImpl repository, String caller, int profileId, Callback callback) {
        this.repository = repository;
        this.caller = caller;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        String caller = this.caller;
        int profileId = this.profileId;
        Callback callback = this.callback;
        Boolean deleted = (Boolean) result;
        Objects.requireNonNull(repository);
        // The return stops the callback from being called twice, since on success
        // deleteProfileLocally now owns it.
        if (deleted.booleanValue()) {
            repository.deleteProfileLocally(caller, profileId, callback);
            return;
        }
        String tag = RepositoryImpl.TAG;
        // The message names the caller and the profile, so the report shows where leftover data
        // may remain.
        String message = caller + " - deleteProfileAndMeasurementsNoPhotos() FAILED: there could be left over data to delete for profile:  " + profileId;
        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(message, AppLogger.crashlytics);
            AppLogger.sendReports(tag);
        }
        if (callback != null) {
            callback.onComplete(Boolean.valueOf(false));
        }
    }
}
