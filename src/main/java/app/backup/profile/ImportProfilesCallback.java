/*
 * Receives the remote profiles during a cloud restore. A null or empty list ends the restore: it
 * clears the reset-or-restore flag and reports a failed Result2. Otherwise repository.syncCounter
 * is set to the number of profiles under repository.lock, and each profile is restored on its own.
 * A DeleteProfilesTask runs for the profile, with a RestoreMeasurementsCallback that is handed a
 * RestoreProfileCallback, which counts syncCounter down.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.sync.FirestoreWebService;
import app.task.profile.DeleteProfilesTask;

import java.util.List;
import java.util.Objects;

public final class ImportProfilesCallback implements Callback {
    public final RepositoryImpl repository;
    public final Callback callback;

    public ImportProfilesCallback(RepositoryImpl repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        Callback callback = this.callback;
        List<Profile> list = (List) result;
        Objects.requireNonNull(repository);
        // A null or empty list is the same case, since either way there is nothing to restore.
        if (list == null || list.isEmpty()) {
            AppLogger.logAtLevel(3, RepositoryImpl.TAG, "No profile found for this account");
            ((FirestoreWebService) repository.syncManager).setResetOrRestoreInProgress(false);
            if (callback != null) {
                callback.onComplete(new Result2<>(false, "No profile found for this account"));
                return;
            }
            return;
        }
        synchronized (repository.lock) {
            // The counter must be set before any task starts. Otherwise an early finishing restore
            // could count down first and reach zero too soon.
            repository.syncCounter = list.size();
        }
        for (Profile profile : list) {
            // A new RestoreProfileCallback per profile. All of them share the repository's counter
            // and lock.
            RestoreProfileCallback restoreProfileCallback = new RestoreProfileCallback(repository, callback);
            AppLogger.logDebug(RepositoryImpl.TAG, "restoreProfile " + profile.getId());
            new DeleteProfilesTask(repository.profileDao, repository.contentResolver, new RestoreMeasurementsCallback(repository, profile, restoreProfileCallback)).execute(new Profile[]{profile});
        }
    }
}
