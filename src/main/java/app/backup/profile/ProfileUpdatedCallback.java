/*
 * Handles the list returned by a profile update. A null entry logs a failure and sends -1. A real
 * profile may become the current profile, its id goes to next, and the profile is patched remotely
 * with ProfileLoadedCallback.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;

import java.util.List;

public final class ProfileUpdatedCallback implements Callback {
    public final RepositoryImpl repository;
    public final Profile profile;
    public final Callback next;

    public ProfileUpdatedCallback(RepositoryImpl repository, Profile profile, Callback next) {
        this.repository = repository;
        this.profile = profile;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        List<Profile> updatedProfiles = (List) result;
        // One pass per entry and none for an empty list; the remote patch runs even when next is
        // null.
        for (Profile profile : updatedProfiles) {
            if (profile == null) {
                AppLogger.logAtLevel(3, RepositoryImpl.TAG, "failed to update profile" + this.profile.toString());
                if (this.next != null) {
                    this.next.onComplete(-1);
                }
            } else {
                AppLogger.logDebug(RepositoryImpl.TAG, "profile update " + profile.toString());
                // This only fills the current profile when none is set; an already chosen profile
                // is never replaced here.
                if (!AppSettings.isProfileSet()) {
                    AppSettings.setCurrentProfileId(profile.getId());
                }
                if (this.next != null) {
                    this.next.onComplete(profile.getId());
                }
                ((FirestoreWebService) this.repository.syncManager).patchProfile(this.repository, this.repository.syncer, profile, new ProfileLoadedCallback(this.repository));
            }
        }
    }
}
