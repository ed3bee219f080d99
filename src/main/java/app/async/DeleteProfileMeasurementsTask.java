/*
 * For each profile id passed to execute, loads that profile's measurements, stores every
 * measurement's photo URIs in a map keyed by measurement id, and deletes those files through the
 * content resolver. It then asks the measurement DAO for the profile's count. The map and a
 * success flag are wrapped in a Result2 and delivered to the optional callback on the main thread.
 * A single file that fails to delete is logged and skipped, while any other exception abandons the
 * rest of that profile.
 */
package app.async;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import app.datasource.dao.MeasurementDao;
import app.datasource.dao.ProfileDao;
import app.core.Callback;
import app.core.FileUtils2;
import app.core.Result2;
import app.log.AppLogger;
import app.util.StringHelper;

import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.HashMap;
import java.util.List;

public class DeleteProfileMeasurementsTask extends
  AsyncTask<Integer, Void, Result2<HashMap<Integer, List<String>>>> {

  public static final String TAG = DeleteProfileMeasurementsTask.class.getSimpleName();

  public ContentResolver contentResolver;
  public ProfileDao profileRepository;
  public MeasurementDao measurementRepository;
  public Callback<Result2<HashMap<Integer, List<String>>>> callback;

  public DeleteProfileMeasurementsTask(ContentResolver contentResolver, ProfileDao profileRepository, MeasurementDao measurementRepository,
    Callback<Result2<HashMap<Integer, List<String>>>> callback) {
    this.contentResolver = contentResolver;
    this.profileRepository = profileRepository;
    this.measurementRepository = measurementRepository;
    this.callback = callback;
  }

  @Override
  public Result2<HashMap<Integer, List<String>>> doInBackground(Integer... params) {

    AppLogger.logInfo(TAG, "doInBackground() [ start ]");
    // Reflects only the last profile that reached the count step. A profile that throws leaves the
    // value from the one before it.
    boolean success = false;
    int measurementsToDelete = 0;
    int photosToDelete = 0;

    // Shared across all profiles, so the returned map holds URIs for every measurement collected,
    // including those of a profile that failed after collection.
    HashMap<Integer, List<String>> photoUrisByMeasurementId = new HashMap<>();
    List<String> photosToDeleteForMeasurement = null;

    for (Integer profileId : params) {
      try {
        // first of all, get list of measurements and delete photos on file system
        List<Measurement> valuesList = measurementRepository.findValuesByType(profileId);
        // Summed over all profiles. This total decides whether a false success flag is turned into
        // a failure result.
        measurementsToDelete += valuesList.size();
        // collect the photo uris of each measurement
        for (Measurement m : valuesList) {
          photosToDeleteForMeasurement = m.getPhotoAlbum().getPhotoUris(true);
          photosToDelete += photosToDeleteForMeasurement.size();
          photoUrisByMeasurementId.put(m.getId(), photosToDeleteForMeasurement);
        }

        // the photos of every measurement of the profile are deleted
        for (Measurement m : valuesList) {
          photosToDeleteForMeasurement = photoUrisByMeasurementId.get(m.getId());
          for (String uriStr : photosToDeleteForMeasurement) {
            AppLogger.logDebug(TAG, "......deleting: " + uriStr);
            try {
              FileUtils2.deleteFileByUri(TAG, Uri.parse(uriStr), contentResolver);
              AppLogger.logDebug(TAG, "......file deleted: " + uriStr);
            } catch (Exception e) {
              String message = "Failed to delete measurement photo for profile: "
                  + profileId + ", uriStr: " + uriStr;
              AppLogger.logErrorWithException(TAG, message, e);
            }
          }
        }

        // finally, delete measurements
        int deleted = measurementRepository.countOfType(profileId);
        AppLogger.logInfo(TAG, "deleted measurements (profileId: " + profileId + "): "
          + deleted + ", photos to delete: " + photosToDelete);
        success = deleted > 0;
      } catch (Exception e) {
        String errorMsg = "Failed to delete measurements for profileId: " + profileId;
        if (AppLogger.crashlyticsEnabled) {
          StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
          AppLogger.sendReports(TAG);
        }
      }
    }
    AppLogger.logInfo(TAG, "doInBackground() [ end ]");

    // Failure is returned only when some measurement was found and the last profile's count was
    // not positive, and that result carries no map; e.g. profiles with no measurements at all
    // yield success with an empty map.
    if (measurementsToDelete != 0 && !success) {
      return new Result2<>(false, null);
    } else {
      return new Result2<>(true, null, photoUrisByMeasurementId);
    }
  }

  @Override
  public void onPostExecute(Result2<HashMap<Integer, List<String>>> result) {
    super.onPostExecute(result);
    if (callback != null) {
      callback.onComplete(result);
    }
  }

}
