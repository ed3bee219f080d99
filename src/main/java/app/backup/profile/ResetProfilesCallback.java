/*
 * Continues a reset after the remote delete-all has finished. With no profiles it goes straight to
 * deleteAllData; otherwise it starts a photo deletion task for each profile. The tasks share a
 * success counter and a countdown that starts at the profile count, and each
 * DeleteRemoteProfilePhotoCallback receives both to track completion.
 */
package app.backup.profile;

import app.async.DeleteProfilePhotoTask;
import app.core.Callback;
import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResetProfilesCallback implements Callback {
    public final RepositoryImpl manager;
    public final List profiles;
    public final Callback callback;

    public ResetProfilesCallback(RepositoryImpl manager, List profiles, Callback callback) {
        this.manager = manager;
        this.profiles = profiles;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        List profiles = this.profiles;
        Callback callback = this.callback;
        Boolean deleted = (Boolean) result;
        String tag = RepositoryImpl.TAG;
        // The remote result is only logged; the local steps run whether it was true or false.
        AppLogger.logDebug(tag, "reset - done deleting all on remote, result: " + deleted);
        AtomicInteger tasksToCompleteCount = new AtomicInteger(profiles.size());
        AtomicInteger successCount = new AtomicInteger(0);
        AppLogger.logDebug(tag, "reset - continue with deleteAllLocalMeasurementsAndRemotePhotosImmediately for "
                + profiles.size() + " profiles");
        if (profiles.size() == 0) {
            AppLogger.logDebug(tag, "reset - continue with the rest of local db");
            // With no profiles there are no tasks to count, so TRUE goes straight to
            // deleteAllData.
            manager.deleteAllData(Boolean.TRUE, callback);
        } else {
            ArrayList profileIds = new ArrayList<>(profiles.size());
            for (Profile profile : (List<Profile>) profiles) {
                // Each profile's id is used both by its photo task and by that task's callback.
                int pId = profile.getId();
                profileIds.add(Integer.valueOf(pId));
                new DeleteProfilePhotoTask(pId, manager.profileDao, manager.contentResolver,
                        new DeleteRemoteProfilePhotoCallback(manager, pId, successCount, tasksToCompleteCount, callback))
                        .execute(new Void[0]);
            }
        }
    }
}
