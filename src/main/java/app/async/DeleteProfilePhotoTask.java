/*
 * Looks up the profile whose id was given at construction and, if it has a photo URI, deletes that
 * file through the content resolver. The URI is passed to the optional callback on the main
 * thread. The callback receives null when the profile is missing or has no photo.
 */
package app.async;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.datasource.dao.ProfileDao;
import app.core.Callback;
import app.core.FileUtils2;
import app.log.AppLogger;

import com.valvino.bodydiary.datasource.model.Profile;

public class DeleteProfilePhotoTask extends AsyncTask<Void, Void, String> {

  public final String TAG = DeleteProfilePhotoTask.class.getSimpleName();
  public int profileId;
  public ProfileDao profileRepository;
  public ContentResolver contentResolver;
  public Callback<String> callback;

  public DeleteProfilePhotoTask(int profileId, ProfileDao profileRepository, ContentResolver contentResolver, Callback<String> callback) {
    this.profileId = profileId;
    this.profileRepository = profileRepository;
    this.contentResolver = contentResolver;
    this.callback = callback;
  }

  @Override
  public String doInBackground(Void... params) {

    AppLogger.logInfo(TAG, "doInBackground() [ start ]");

    String deletedUri = null;

    Profile profile = profileRepository.getById(profileId);

    if (profile == null) {
      // Logs at level 3 and returns null; an unknown id raises no exception.
      AppLogger.logAtLevel(3, TAG, "profile not found, id: " + profileId);
    } else {
      if (!TextUtils.isEmpty(profile.getPhotoUri())) {
        AppLogger.logDebug(TAG, "deleting profile " + profileId + " photo: " + profile.getPhotoUri());
        // Captured before the delete call, so the returned value is the stored URI string, not a
        // confirmation from the delete.
        deletedUri = profile.getPhotoUri();
        FileUtils2.deleteFileByUri(TAG, Uri.parse(profile.getPhotoUri()), contentResolver);
      } else {
        AppLogger.logDebug(TAG, "profile " + profileId + " doesn't have a profile photo");
      }
    }

    AppLogger.logInfo(TAG, "doInBackground() [ end ]");
    return deletedUri;
  }

  @Override
  public void onPostExecute(String result) {
    super.onPostExecute(result);
    if (callback != null) {
      callback.onComplete(result);
    }
  }

}
