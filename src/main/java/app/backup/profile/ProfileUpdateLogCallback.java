/*
 * Logs the outcome of a profile update for each entry in the returned list: a null entry is logged
 * as a failure showing the stored Result2, and any other entry as a debug line with the profile.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

import java.util.List;

public final class ProfileUpdateLogCallback implements Callback {
    public final Result2 result;

    public ProfileUpdateLogCallback(Result2 result) {
        this.result = result;
    }

    @Override
    public void onComplete(Object profiles) {
        for (Profile profile : (List<Profile>) profiles) {
            if (profile == null) {
                AppLogger.logAtLevel(3, RepositoryImpl.TAG, "failed to update profile " + this.result.toString());
            } else {
                AppLogger.logDebug(RepositoryImpl.TAG, "profile update " + profile.toString());
            }
        }
    }
}
