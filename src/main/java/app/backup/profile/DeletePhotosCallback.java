/*
 * Runs after a profile's photo has been deleted and starts the next stage. A
 * DeleteProfileMeasurementsTask removes the profile's measurements using the content resolver and
 * the profile and measurement DAOs. Its outcome passes through a DeleteMeasurementsCallback to a
 * ResetProfileDeleteCallback. That callback receives the doneCount and errorCount counters given
 * by the caller.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import app.async.DeleteProfileMeasurementsTask;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeletePhotosCallback implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final AtomicInteger doneCount;
    public final AtomicInteger errorCount;
    public final Callback callback;

    public DeletePhotosCallback(RepositoryImpl repository, int profileId, AtomicInteger doneCount, AtomicInteger errorCount, Callback callback) {
        this.repository = repository;
        this.profileId = profileId;
        this.doneCount = doneCount;
        this.errorCount = errorCount;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        int profileId = this.profileId;
        AtomicInteger doneCount = this.doneCount;
        AtomicInteger errorCount = this.errorCount;
        Callback callback = this.callback;
        // The result carries no data. The cast accepts only null, as a Void.
        Void unused = (Void) result;
        Objects.requireNonNull(repository);
        String tag = RepositoryImpl.TAG;
        AppLogger.logInfo(tag, "deleting profile photo completed for profileId: " + profileId);
        // The counters are passed on by reference, so every profile chain built with them updates
        // the same AtomicIntegers.
        ResetProfileDeleteCallback resetProfileDeleteCallback = new ResetProfileDeleteCallback(repository, doneCount, profileId, errorCount, callback);
        AppLogger.logInfo(tag, "deleteAllLocalMeasurementsAndRemotePhotosImmediately() profileId: " + profileId + " [ start ]");
        new DeleteProfileMeasurementsTask(repository.contentResolver, repository.profileDao, repository.measurementDao, new DeleteMeasurementsCallback(resetProfileDeleteCallback, profileId)).execute(Integer.valueOf(profileId));
    }
}
