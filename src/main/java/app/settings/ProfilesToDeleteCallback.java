/*
 * Shared stateless callback that receives the profiles marked for deletion and asks the repository
 * to delete each one, attaching a ProfileDeleteListener that logs each outcome.
 */
package app.settings;

import android.util.Log;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.Profile;

import app.log.AppLogger;
import app.backup.profile.RepositoryImpl;
import app.core.Callback;

import java.util.List;

public final class ProfilesToDeleteCallback implements Callback {
    public static final ProfilesToDeleteCallback instance = new ProfilesToDeleteCallback();

    @Override
    public void onComplete(Object rawProfilesToDelete) {
        // Unchecked cast: a null or empty list yields size 0 and no deletions, while a non-Profile
        // element would fail only when the loop reaches it.
        final List<Profile> profilesToDelete = (List<Profile>) rawProfilesToDelete;

        final int profilesToDeleteSize;

        if ((profilesToDelete == null) || profilesToDelete.isEmpty()) {
            profilesToDeleteSize = 0;
        } else {
            profilesToDeleteSize = profilesToDelete.size();
        }

        AppLogger.logDebug(App.TAG, "found " + profilesToDeleteSize + " profiles to delete");
        if (profilesToDeleteSize > 0) {
            for (Profile profile : profilesToDelete) {
                final int profileId = profile.getId();
                AppLogger.logAtLevel(Log.DEBUG, App.TAG, "found to delete: profileId " + profileId);
                // Each deletion is requested separately with its own listener, so for example
                // three profiles produce three delete calls and three result log lines.
                RepositoryImpl.instance.deleteProfile(profileId, new ProfileDeleteListener(profileId));
            }
        }
    }
}
