/*
 * When a profile load succeeds and carries data, runs a DeleteProfilesAsyncTask on that profile
 * with a ProfileUpdateLogCallback that gets the same Result2. Failed or empty results do nothing.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.core.Result2;
import app.task.profile.DeleteProfilesAsyncTask;

import java.util.Objects;

public final class ProfileLoadedCallback implements Callback {
    public final RepositoryImpl repository;

    public ProfileLoadedCallback(RepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        Result2 result2 = (Result2) result;
        Objects.requireNonNull(repository);
        if (result2.success && result2.data != null) {
            new DeleteProfilesAsyncTask(repository.profileDao, repository.contentResolver, new ProfileUpdateLogCallback(result2)).execute(new Profile[]{(Profile) result2.data});
        }
    }
}
