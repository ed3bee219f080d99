/*
 * Handles the list returned by a profile insert. A null entry logs a failure and sends -1 to next.
 * A real profile becomes the current profile if none is set yet, its id goes to next, and it is
 * then patched remotely, with ProfileLoadedCallback handling the result.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;

import java.util.List;

public final class ProfileInsertedCallback implements Callback {
    public final RepositoryImpl repository;
    public final Profile profile;
    public final Callback next;

    public ProfileInsertedCallback(RepositoryImpl repository, Profile profile, Callback next) {
        this.repository = repository;
        this.profile = profile;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        List<Profile> insertedProfiles = (List) result;
        // next is called once per list entry, so two entries produce two calls and an empty list
        // produces none.
        for (Profile profile : insertedProfiles) {
            if (profile == null) {
                AppLogger.logAtLevel(3, RepositoryImpl.TAG, "failed to insert profile" + this.profile.toString());
                this.next.onComplete(-1);
            } else {
                AppLogger.logDebug(RepositoryImpl.TAG, "profile inserted " + profile.toString());
                if (!AppSettings.isProfileSet()) {
                    AppSettings.setCurrentProfileId(profile.getId());
                }
                this.next.onComplete(profile.getId());
                ((FirestoreWebService) this.repository.syncManager).patchProfile(this.repository, this.repository.syncer, profile, new ProfileLoadedCallback(this.repository));
            }
        }
    }
}
