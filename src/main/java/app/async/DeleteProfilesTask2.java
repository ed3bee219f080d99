/*
 * Removes profiles and their files for each id passed to execute. The profile's avatar file is
 * deleted first, then the profile row. Next, the album strings returned for that profile are
 * parsed and each listed photo file is deleted through the content resolver. A boolean goes to the
 * optional callback on the main thread. Each profile runs in its own try block, so a failure stops
 * only that profile.
 */
package app.async;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.datasource.dao.MeasurementDao;
import app.datasource.dao.ProfileDao;
import app.core.Callback;
import app.core.FileUtils2;
import app.log.AppLogger;
import app.support.StartupLogger;

import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;

public class DeleteProfilesTask2 extends AsyncTask<Integer, Void, Boolean> {

  public static final String TAG = DeleteProfilesTask2.class.getSimpleName();

  public ProfileDao profileRepository;
  public MeasurementDao measurementRepository;
  public ContentResolver contentResolver;
  public Callback<Boolean> callback;

  public DeleteProfilesTask2(ProfileDao profileRepository, MeasurementDao measurementRepository, ContentResolver contentResolver, Callback<Boolean> callback) {
    this.profileRepository = profileRepository;
    this.measurementRepository = measurementRepository;
    this.contentResolver = contentResolver;
    this.callback = callback;
  }

  /**
   * Null or empty URI strings are skipped without any resolver call; anything else is parsed and
   * deleted.
   */
  public final void deletePhotoFile(String uriString) {

    if(!TextUtils.isEmpty(uriString)) {
      FileUtils2.deleteFileByUri(TAG, Uri.parse(uriString), contentResolver);
      AppLogger.logDebug(TAG, "......file deleted: " + uriString);

    }
  }

  @Override
  public Boolean doInBackground(Integer... params) {
    AppLogger.logInfo(TAG, "doInBackground() [ start ]");
    // Only ever set to true and never reset, so the result is true if at least one profile
    // finished; e.g. ids [1, 2] where only 1 fails still return true.
    boolean success = false;

    for (Integer profileId : params) {

      try {

        Profile profile = profileRepository.getById(profileId.intValue());
        if(profile != null) {
          deletePhotoFile(profile.getPhotoUri());

          AppLogger.logDebug(TAG, "deleted avatar file for profileId "+profileId);
        }

        // Runs even when getById returned null, so a missing profile still goes through the album
        // cleanup below.
        profileRepository.deleteById(profileId);
        AppLogger.logDebug(TAG, "deleted profileId " + profileId);

        // delete profile photos

        List<String> photoAlbumStringsToDelete  = measurementRepository.findDatesByType(profileId);

        AppLogger.logDebug(TAG, "deleting "+photoAlbumStringsToDelete.size() +" photo albums for profileId " + profileId);

        for(String photoAlbumString: photoAlbumStringsToDelete){
          if(TextUtils.isEmpty(photoAlbumString)){
            continue;
          }

          AppLogger.logDebug(TAG, "....deleting: "+photoAlbumString);
          PhotoAlbum pa = PhotoAlbum.fromString(photoAlbumString);
          if(pa != null){
            List<String> paUris = pa.getPhotoUris(true);
            for(String uriString: paUris){
              deletePhotoFile(uriString);
            }
          }
        }

        // finally, delete measurements
        measurementRepository.countOfType(profileId);
        AppLogger.logDebug(TAG, "deleted measurements for profileId " + profileId);

        success = true;
      } catch (Exception e) {
        if (AppLogger.crashlyticsEnabled) {
          AppLogger.crashlytics.recordException(new RuntimeException("Failed to delete profileId "+profileId+" or resources"));
          StartupLogger.logStartupInfo();
          AppLogger.sendReports(TAG);
        }
      }
    }

    AppLogger.logInfo(TAG, "doInBackground() [ end ]");
    return success;
  }

  @Override
  public void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    if (callback != null) {
      callback.onComplete(result);
    }
  }

}
