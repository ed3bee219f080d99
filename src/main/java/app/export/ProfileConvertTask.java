/*
 * Converts legacy preference-based settings into a Profile row, then links every stored
 * measurement to it and moves non-content front-photo paths to content URIs. doInBackground reads
 * the old values into a ProfileOld, applies the unit to AppSettings, derives the year of birth and
 * inserts the Profile. When the insert succeeds, it updates and saves each measurement through the
 * DAOs of the shared RepositoryImpl. The Result2 holds the new profile id only on full success, or
 * an error code when the insert or any measurement save fails. onPostExecute hands it to the
 * listener if one is set.
 */
package app.export;

import android.util.Log;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.ProfileOld;

import app.core.Callback;
import app.core.DateUtils2;
import app.core.FileUtils;
import app.core.FileUtils2;
import app.core.FormatUtils;
import app.core.Result2;
import app.task.base.CallbackTask;
import app.log.AppLogger;
import app.settings.DefaultSettings;
import app.datasource.dao.MeasurementDao;
import app.backup.profile.RepositoryImpl;
import app.settings2.LegacyProfileImporter;

import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.util.List;

public class ProfileConvertTask extends CallbackTask<Void, Void, Result2<Integer>> {

    public static final String TAG = ProfileConvertTask.class.getSimpleName();

    public Callback<Result2<Integer>> listener;

    public ProfileConvertTask(Callback<Result2<Integer>> listener) {
        this.listener = listener;
    }

    @Override
    public Result2<Integer> doInBackground(Void... voids) {
        AppLogger.logInfo(TAG, "[ start ]");

        RepositoryImpl repositoryImpl = RepositoryImpl.instance;

        // Values come from Prefs keys with their defaults, from LegacyProfileImporter and from
        // AppSettings, passed by position. The weight-goal path defaults to the ordinal of
        // DefaultSettings.defaultWeightGoal.
        ProfileOld oldProfile = new ProfileOld(
                Prefs.getBoolean("com.valvino.bodydiary.AUTO_SYNC", false),
                Prefs.getInt("com.valvino.bodydiary.UNIT", 0),
                Prefs.getInt("com.valvino.bodydiary.THEME", 0),
                Prefs.getString("com.valvino.bodydiary.REMINDER", ""),
                Prefs.getInt("com.valvino.bodydiary.WHATS_NEW_SEEN_UNTIL_VERSION_CODE", -1),
                Prefs.getBoolean("com.valvino.bodydiary.SHOW_CHART_VALUES", false),
                Prefs.getBoolean("com.valvino.bodydiary.SHOW_WIDGETS", true),
                Prefs.getBoolean("com.valvino.bodydiary.SHOW_PHOTOS", true),
                LegacyProfileImporter.getWeightChangeStartDate(),
                Prefs.getBoolean("com.valvino.bodydiary.WEIGHT_GOAL_SET", false),
                LegacyProfileImporter.getWeightGoal(0),
                LegacyProfileImporter.getWeightGoal(1),
                LegacyProfileImporter.getWeightGoal(2),
                Prefs.getLong("com.valvino.bodydiary.WEIGHT_GOAL_DATE_IN_MILLS", 0L),
                Prefs.getInt("com.valvino.bodydiary.WEIGHT_GOAL_PATH", DefaultSettings.defaultWeightGoal.ordinal()),
                Prefs.getBoolean("com.valvino.bodydiary.HEIGHT_SET", false),
                LegacyProfileImporter.getHeight(0),
                LegacyProfileImporter.getHeight(1),
                Prefs.getBoolean("com.valvino.bodydiary.GENDER_SET", false),
                LegacyProfileImporter.getGender(),
                Prefs.getBoolean("com.valvino.bodydiary.AGE_SET", false),
                LegacyProfileImporter.getAge(),
                Prefs.getInt("com.valvino.bodydiary.YEAR_OF_BIRTH", 0),
                -1.0F,
                AppSettings.isWordsOfEncouragementDialogSeen(),
                AppSettings.isWordsOfEncouragementEnabled(),
                AppSettings.getLanguage().name(),
                AppSettings.getDecimalsWeight(),
                AppSettings.getFirstDayOfTheWeek(),
                AppSettings.getSkipReminderSameDay());

        // Update unit
        AppSettings.setUnit(oldProfile.getUnit());

        // A set age takes precedence and is turned into a year of birth; otherwise the stored year
        // is used, which defaults to 0.
        int yearOfBirth = oldProfile.isAgeSet() ? DateUtils2.convertAgeToYearOfBirth(oldProfile.getAge()) :
                oldProfile.getYearOfBirth();

        // Profile
        Profile profile = new Profile(oldProfile.getStartTimestampForWeightChange(),
                oldProfile.getWeightGoalKg(),
                oldProfile.getWeightGoalLbs(),
                oldProfile.getWeightGoalStones(),
                oldProfile.getWeightGoalTimestamp(),
                oldProfile.getWeightGoalPath(),
                oldProfile.getHeightCm(),
                oldProfile.getHeightInch(),
                oldProfile.getGender(),
                yearOfBirth);

        // Set avatar
        profile.setAvatarOrdinal((profile.getGender() == 0 ? Constants.Avatar.A_MAN : Constants.Avatar.A_WOMAN).ordinal());

        AppLogger.logInfo(TAG, "OLD: " + oldProfile.toString());
        AppLogger.logAtLevel(Log.DEBUG, TAG, "NEW: " + profile.toString());

        // Save profile in db
        long profileId = -1L;
        try {
            AppLogger.logDebug(TAG, "save new profile in db");
            // profileId keeps -1 when the insert throws, since the exception is only logged. A
            // returned -1 is treated the same way below.
            profileId = repositoryImpl.profileDao.insertAndGetId(profile);
        } catch (Exception e) {
            AppLogger.logErrorWithException(TAG, "Error in inserting converted profile", e);
        }

        Result2<Integer> result;
        if (profileId == -1L) {
            if(AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new RuntimeException("ERROR_CONVERTING_PROFILE"));
                AppLogger.sendReports(TAG);
            }
            // No data on failure, so no measurement is touched.
            result = new Result2<>(false, "ERROR_CONVERTING_PROFILE", null);
        } else {
            AppLogger.logDebug(TAG, "Add profile id too all existing measurements AND convert photo path " +
                    "to uris!!!");
            MeasurementDao measurementRepo = repositoryImpl.measurementDao;
            List<Measurement> measurements = measurementRepo.getAll();
            // measCount is later compared with the number of successful saves to decide success.
            int measCount = measurements.size();
            int measUpdatedCount = 0;

            for (Measurement measurement : measurements) {
                // The profile id is set before the photo handling, so it is saved even for
                // measurements without a photo.
                measurement.setProfileId(profileId);

                // Convert photo uri
                if (measurement.hasPhotoAlbum() && measurement.getPhotoAlbum().hasFront()) {
                    Photo frontPhoto = measurement.getPhotoAlbum().getFront();
                    String path = frontPhoto.getUri();

                    // Check if uri has content schema
                    if (!path.startsWith("content://")) {
                        // If it was migrated to cache convert uri to be inside the img folder
                        if(path.contains("/cache/")) {
                            // Only paths containing "/cache/" are copied into the images folder
                            // under a new timestamp name ending in ".jpeg".
                            AppLogger.logAtLevel(Log.DEBUG, TAG, "trying to covert cache uri to img folder " +
                                    "uri... " + path);

                            File srcFile = new File(path);
                            File dstDir = new File(FileUtils.imagesFolder);

                            String dstName = FormatUtils.generateTimestampName() + ".jpeg";

                            // Copy file
                            Result2 result2 = FileUtils2.copyFileToDir(srcFile, dstDir,
                                    dstName, true);

                            // On success the cache file is deleted and the returned path is used.
                            // On failure the cache path is kept, so the URI below is built from
                            // the cache file's name.
                            if (result2.success) {
                                // Remove old cache file
                                FileUtils2.deleteFileByPath(TAG, path);

                                // Update uri
                                path = (String) result2.data;
                                AppLogger.logAtLevel(Log.DEBUG, TAG, "...converted to " + path);
                            } else {
                                AppLogger.logAtLevel(Log.DEBUG, TAG, "Failed to convert: " + result2.msg);
                            }
                        }

                        // Only the last path segment is kept: "/files/images/123.jpeg" becomes the
                        // fixed content prefix + "123.jpeg".
                        String convertedUri = "content://com.valvino.bodydiary.fileprovider/images/"
                                + path.substring(path.lastIndexOf('/') + 1);

                        AppLogger.logDebug(TAG, "convertedUri: " + convertedUri);

                        // Aggingo la foto alla measurement
                        PhotoAlbum photoAlbum = measurement.getPhotoAlbum();
                        Photo photo = new Photo();
                        photo.setUri(convertedUri);
                        // The old photo's sync action is carried over, so the rewritten photo
                        // keeps its sync state.
                        photo.setSyncAction(frontPhoto.getSyncAction());
                        photoAlbum.setFront(photo);
                        measurement.setPhotoAlbum(photoAlbum);
                    }
                }

                try {
                    // A failed save is logged and skipped, and the loop goes on with the remaining
                    // measurements.
                    measurementRepo.save(measurement);
                    measUpdatedCount++;
                } catch (Exception e) {
                    AppLogger.logErrorWithException(TAG, "Error in inserting updated measurements with profile id "
                            + profileId, e);
                }
            }

            // With 10 measurements and 9 saved, the result is ERROR_UPDATING_MEASUREMENTS; the 9
            // saves are not reverted here. On success the long id is cast to int.
            result = measCount == measUpdatedCount ?
                    new Result2<>(true, null, (int) profileId) :
                    new Result2<>(false, "ERROR_UPDATING_MEASUREMENTS", null);
        }

        AppLogger.logInfo(TAG, "[ end ]");
        return result;
    }

    @Override
    public void onPostExecute(Result2<Integer> result2) {
        super.onPostExecute(result2);
        // With no listener set, the result is dropped.
        if (listener != null)
            listener.onComplete(result2);
    }
}
