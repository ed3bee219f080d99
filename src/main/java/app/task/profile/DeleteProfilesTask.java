/*
 * Runs on a background thread and reads each given non-null profile's stored row first. Its old
 * photo file is removed via the ContentResolver when the incoming photo uri is empty or different.
 * Then all profiles are written with insertAll and reloaded by the returned ids. The optional
 * callback receives that reloaded list on the UI thread.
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
public class DeleteProfilesTask extends AsyncTask<Profile, Void, List<Profile>> {

    public static final String TAG = DeleteProfilesTask.class.getSimpleName();
    public ProfileDao profileDao;
    public ContentResolver contentResolver;
    public Callback<List<Profile>> callback;

    public DeleteProfilesTask(ProfileDao profileDao, ContentResolver contentResolver,
                              Callback<List<Profile>> callback) {
        this.profileDao = profileDao;
        this.contentResolver = contentResolver;
        this.callback = callback;
    }

    @Override
    public List<Profile> doInBackground(Profile... profiles) {

        // delete old photo (if any)
        for (Profile p : profiles) {
            // The per-profile catch means one failing photo check only logs, and the remaining
            // profiles and the insert still run.
            try {
                if (p != null) {
                    // This lookup happens before insertAll, while the row still carries the old
                    // photo uri.
                    Profile savedProfile = this.profileDao.getById(p.getId());
                    if (savedProfile != null) {
                        String photoUri = savedProfile.getPhotoUri();
                        String newPhotoUri = p.getPhotoUri();
                        if (!TextUtils.isEmpty(photoUri)) {
                            // E.g. stored x with new y deletes x, stored x with new x keeps it,
                            // and stored x with no new uri deletes x.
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
        // The callback gets the rows as stored, reloaded by the ids insertAll returned.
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
