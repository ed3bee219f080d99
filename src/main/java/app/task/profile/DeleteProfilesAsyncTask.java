/*
 * On a background thread, each non-null profile that is already stored has its stored photo uri
 * compared with the incoming one. The stored file is removed through the ContentResolver when it
 * differs, and then the whole batch is written with insertAll. The rows are reloaded by the
 * returned ids, and that list reaches the optional callback on the UI thread.
 */
package app.task.profile;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.core.FileUtils2;
import app.datasource.dao.ProfileDao;
import app.log.AppLogger;

import java.util.List;

/**
 * Async task that saves the given profiles in the DB and returns them as stored.
 * The old photo of a profile is deleted when the new one differs from it.
 */
public class DeleteProfilesAsyncTask extends AsyncTask<Profile, Void, List<Profile>> {

    public static final String TAG = DeleteProfilesAsyncTask.class.getSimpleName();
    public ProfileDao profileDao;
    public ContentResolver contentResolver;
    public Callback<List<Profile>> callback;

    public DeleteProfilesAsyncTask(ProfileDao profileDao, ContentResolver contentResolver,
                                   Callback<List<Profile>> callback) {
        this.profileDao = profileDao;
        this.contentResolver = contentResolver;
        this.callback = callback;
    }

    @Override
    public List<Profile> doInBackground(Profile... profiles) {

        // delete old photo (if any)
        for (Profile p : profiles) {
            // A failure while handling one photo is logged and does not stop the other profiles or
            // the save.
            try {
                if (p != null) {
                    // The stored row has to be read before insertAll overwrites it, or the old uri
                    // would be lost.
                    Profile savedProfile = this.profileDao.getById(p.getId());
                    if (savedProfile != null) {
                        String photoUri = savedProfile.getPhotoUri();
                        String newPhotoUri = p.getPhotoUri();
                        if (!TextUtils.isEmpty(photoUri)) {
                            // E.g. stored a with new b deletes a, stored a with an empty new uri
                            // deletes a, stored a with new a keeps it, and an empty stored uri
                            // never deletes anything.
                            if (TextUtils.isEmpty(newPhotoUri) || !newPhotoUri.equals(photoUri)) {
                                FileUtils2.deleteFileByUri(TAG, Uri.parse(photoUri), this.contentResolver);
                                AppLogger.logDebug(TAG, "deleted old photo for profile " + p.getId() + ", uri: " + photoUri);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logErrorWithException(TAG, "failed to delete old photo uri for profile " + p.getId(), e);
            }
        }

        long[] ids = this.profileDao.insertAll(profiles);
        // The result is what the database holds after the write, not the objects passed in.
        return this.profileDao.getByIds(ids);
    }

    @Override
    public void onPostExecute(final List<Profile> insertedProfiles) {
        super.onPostExecute(insertedProfiles);
        if (this.callback != null) {
            this.callback.onComplete(insertedProfiles);
        }
    }
}
