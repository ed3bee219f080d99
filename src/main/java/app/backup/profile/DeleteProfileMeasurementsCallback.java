/*
 * Receives the remote lookup of a profile's measurements. When the lookup succeeded, both branches
 * run the profile photo task, and what follows depends on whether any measurements were found.
 * With an empty map, DeletePhotoCallback deletes the photo and reports TRUE. Otherwise
 * DeleteProfileMeasurementsCallback2 also gets the measurement result to work through. A failed
 * lookup reports FALSE without touching the photo.
 */
package app.backup.profile;

import app.async.DeleteProfilePhotoTask;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

import java.util.HashMap;

public final class DeleteProfileMeasurementsCallback implements Callback {
    public final RepositoryImpl manager;
    public final String logPrefix;
    public final int profileId;
    public final Callback callback;

    public DeleteProfileMeasurementsCallback(RepositoryImpl manager, String logPrefix, int profileId, Callback callback) {
        this.manager = manager;
        this.logPrefix = logPrefix;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        String logPrefix = this.logPrefix;
        int profileId = this.profileId;
        Callback callback = this.callback;
        Result2 measurements = (Result2) result;
        if (measurements.success) {
            // When success is true, data must be a non-null HashMap; a null here would throw.
            if (((HashMap) measurements.data).isEmpty()) {
                AppLogger.logDebug(RepositoryImpl.TAG, logPrefix + "no measurements to delete on remote, continue with " +
                        "deleting profile photo");
                new DeleteProfilePhotoTask(profileId, manager.profileDao, manager.contentResolver,
                        new DeletePhotoCallback(manager, profileId, logPrefix, callback)).execute(new Void[0]);
            } else {
                new DeleteProfilePhotoTask(profileId, manager.profileDao, manager.contentResolver,
                        new DeleteProfileMeasurementsCallback2(manager, profileId, logPrefix, measurements, callback))
                        .execute(new Void[0]);
            }
        } else {
            callback.onComplete(Boolean.FALSE);
        }
    }
}
