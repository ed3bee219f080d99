package app.backup.profile;

import android.util.Log;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

import java.util.List;

/**
 * This is called when a new Profile is inserted in database. If no profile is set as current, the inserted profile
 * becomes the current one. Then the profile photo download is queued and the callback gets the result.
 */
public final class ProfileInsertCallback implements Callback<List<Profile>> {
    public final RepositoryImpl repository;
    public final Profile profile;
    public final Callback<Result2<Integer>> callback;

    /**
     * The callback is taken raw and stored as a typed field, so a callback of another type
     * argument fails only when it is called.
     */
    public ProfileInsertCallback(RepositoryImpl repository, Profile profile, Callback callback) {
        this.repository = repository;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final void onComplete(List<Profile> profiles) {
        // Each list entry is handled on its own, so the callback can be called once per entry:
        // with false and -1 for a null entry, with true and the new id otherwise.
        for (Profile insertedProfile : profiles) {
            if (insertedProfile == null) {
                String message = "failed to insert profile" + profile.toString();
                AppLogger.logAtLevel(Log.DEBUG, RepositoryImpl.TAG, message);
                if (callback != null) {
                    callback.onComplete(new Result2<>(false, message, -1));
                }
                continue;
            }
            AppLogger.logDebug(RepositoryImpl.TAG, "profile inserted " + insertedProfile.toString());
            // Only the first inserted profile becomes current when none is set; later ones leave
            // the setting alone.
            if (!AppSettings.isProfileSet()) {
                AppSettings.setCurrentProfileId(insertedProfile.getId());
            }
            // The photo URI is taken from the profile passed in, and the photo is queued under the
            // inserted entry's id, the same one returned to the callback.
            repository.syncer.downloadProfilePhoto(insertedProfile.getId(), profile.getPhotoUri());
            if (callback != null) {
                callback.onComplete(new Result2<>(true, null, insertedProfile.getId()));
            }
        }
    }
}
