/*
 * Wires Room DAOs taken from a Database and hands each data operation (profile and measurement
 * insert, update and delete, settings save, chart min/max, sync, reset and backup import) to an
 * async task, passing it a callback object built with this repository, so results come back
 * through those callbacks. The DAO fields, dbPath and the chart fields are shared mutable state:
 * createDaos2 replaces the DAOs whenever the database is recreated, and later tasks pick up the
 * new ones. The constructor must build the DAOs before it starts loading settings. importDb first
 * validates the backup, then copies the live database aside, copies the backup over it, reopens
 * the database and chains a settings load; if an exception is thrown, it copies the saved database
 * back.
 */
package app.backup.profile;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.async.ChartDataTask;
import app.async.DeleteMeasurementsTask;
import app.async.DeleteProfileMeasurementsTask;
import app.async.DeleteProfilesTask;
import app.async.DeleteProfilesTask2;
import app.async.ExecuteAllTask;
import app.async.LoadAppSettingsTask;
import app.async.LoadProfilesTask;
import app.async.ParamsListener;
import app.async.SyncPhotosTask;
import app.async.TaskParams;
import app.core.Callback;
import app.core.FileUtils;
import app.core.FileUtils2;
import app.core.Result2;
import app.datasource.dao.AppSettingsDao;
import app.datasource.dao.AvgCacheDao;
import app.datasource.dao.BaseDao;
import app.datasource.dao.MeasurementDao;
import app.datasource.dao.PendingTaskDao;
import app.datasource.dao.ProfileDao;
import app.datasource.dao.SpecialOfferDao;
import app.inbox.dao.MessageDao;
import app.keys.Triple;
import app.log.AppLogger;
import app.support.PrefHelper;
import app.sync.FirestoreWebService;
import app.sync.SyncMarker;
import app.task.profile.DeleteProfilesAsyncTask;
import app.task.settings.LoadSettingsTask;
import app.task.settings.SaveSettingsTask;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public and mutable. Any object that copied a DAO reference before recreateDb
 * keeps the DAO of the database that was open before.
 */
public class RepositoryImpl implements SyncListener {

    public static final String TAG = "z1";

    public static RepositoryImpl instance;
    public final Object lock = new Object();

    public ProfileDao profileDao;
    public MeasurementDao measurementDao;
    public AppSettingsDao appSettingsDao;
    public PendingTaskDao pendingTaskDao;
    public AvgCacheDao avgCacheDao;
    public SyncMarker syncManager;
    /**
     * Set once from the constructor argument; unlike the DAOs, it is never replaced.
     */
    public final PhotoSyncManager syncer;

    // DAO extras
    public MessageDao messageDao;
    public SpecialOfferDao specialOfferDao;

    // COLLECTED DATA
    public long minTimestamp;
    public long maxTimestamp;
    /**
     * Starts as (0.0, 0.0, empty list), so readers see a non-null triple before the first chart
     * task finishes.
     */
    public Triple<Double, Double, List<Measurement>> minMaxPair;
    public DataTypeV2 chartDataType;

    public int syncCounter;
    public List<DataAverages> cachedAverages;
    public long refreshStartTime;

    /**
     * Absolute path of the database file. importDb cuts it at "app-db" to find the directory, and
     * recreateDb overwrites it with the application context's path for "app-db".
     */
    public String dbPath;
    public final ContentResolver contentResolver;


    public RepositoryImpl(final ContentResolver contentResolver,
                          final PhotoSyncManager photoSyncManager,
                          Database db,
                          final String dbPath,
                          SyncMarker syncMarker,
                          final String userId) {
        // A value of -1 means no profile is selected; the remote check below is skipped in that
        // case.
        int currentProfileId = AppSettings.getCurrentProfileId();
        AppLogger.logDebug(TAG, "new Repository() currentProfileId " + currentProfileId + ", dbPath " + dbPath);
        this.contentResolver = contentResolver;
        this.syncer = photoSyncManager;
        this.dbPath = dbPath;
        this.syncManager = syncMarker;
        // -1 marks the timestamps and last change time as not yet known; refreshMinMax passes the
        // timestamps unchanged to ChartDataTask.
        minTimestamp = -1;
        maxTimestamp = -1;
        refreshStartTime = -1;
        minMaxPair = new Triple(0.0, 0.0, new ArrayList<>());
        chartDataType = AppSettings.getChartOptionDataType();
        AppLogger.logDebug(TAG, "RepositoryImpl() dataType: " + chartDataType);

        // Must run before LoadAppSettingsTask below, which receives appSettingsDao; otherwise that
        // field would still be null.
        createDaos2(db);

        // load the stored app settings
        AppSettingsVersionCallback appSettingsVersionCallback = new AppSettingsVersionCallback(currentProfileId);
        // Runs asynchronously, so the constructor returns before the settings are loaded; the
        // callback keeps the profile id read above.
        new LoadAppSettingsTask(appSettingsDao, appSettingsVersionCallback).execute();

        // only when a current profile is set
        if (currentProfileId != -1) {
            AppLogger.logDebug(TAG, "doneUntilVersion " + AppSettings.getWhatsNewSeenUntilVersionCode());
            ((FirestoreWebService) syncMarker).markOnline(userId);
            final int finalCurrentProfileId = currentProfileId;
            // The no-argument Handler binds to the calling thread's Looper, so the constructor
            // must run on a thread that has one. The remote check is posted to run 2000 ms later
            // on that thread.
            new Handler().postDelayed(new CheckRemoteUpdatesTask(this, finalCurrentProfileId), 2000);
        }

        AppLogger.logInfo(TAG, "Repository created! isOpen ? " + db.isOpen());
    }

    /**
     * Collects seven DAOs into one list and runs ExecuteAllTask over it. ResetFinishCallback
     * receives newProfile together with the caller's callback.
     */
    public final void deleteAllData(Boolean newProfile,
                                    Callback<Boolean> callback) {
        List<BaseDao> daos = new ArrayList<>();
        daos.add(measurementDao);
        daos.add(pendingTaskDao);
        daos.add(profileDao);
        daos.add(appSettingsDao);
        daos.add(messageDao);
        daos.add(specialOfferDao);
        daos.add(avgCacheDao);

        new ExecuteAllTask(daos, new ResetFinishCallback(this, callback, newProfile))
                .execute();
    }

    /**
     * Deletes every profile with its photos and measurements, on the remote account and here, then
     * the rest of the local data.
     */
    public void reset(final Callback<Boolean> callback) {
        AppLogger.logInfo(TAG, "reset() [ start ]");
        ((FirestoreWebService) syncManager).setResetOrRestoreInProgress(true);
        // The reset flag is set before profiles are loaded; DeleteAllCallback receives the loaded
        // profiles along with this repository.
        new LoadProfilesTask(profileDao, new DeleteAllCallback(this, callback)).execute();
    }

    public void goOffline(final String deviceId) {
        ((FirestoreWebService) syncManager).goOffline(deviceId);
    }

    /**
     * Called from the constructor and again from recreateDb, so every DAO field always comes from
     * the most recent Database passed in.
     */
    public final void createDaos2(final Database db) {
        AppLogger.logDebug(TAG, "createDaos()");
        profileDao = db.profileDao();
        measurementDao = db.measurementDao();
        appSettingsDao = db.appSettingsDao();
        pendingTaskDao = db.pendingTaskDao();
        messageDao = db.messageDao();
        specialOfferDao = db.specialOfferDao();
        avgCacheDao = db.avgCacheDao();
    }


    public void deleteProfile(final int profileId, final Callback<Boolean> callback) {
        final String logInfo = "delete profile with id " + profileId;
        AppLogger.logInfo(TAG, logInfo);

        // The logInfo text is passed on to the callback as well as logged here.
        new DeleteProfilesTask(profileDao,
                new ProfileDeleteMarkedCallback(this, profileId, logInfo, callback))
                .execute(profileId);
    }

    /**
     * Delete all profile measurements and photos
     */
    public void deleteMeasurements(int profileId,
                                          Callback<Boolean> callback) {
        String logInfo = "deleteAllMeasurementsAndPhotos(profileId: " + profileId + "): ";
        AppLogger.logDebug(TAG, logInfo + "delete profile's measurements locally");

        // Unlike DeleteProfilesTask, this task also receives the ContentResolver and the
        // measurement DAO.
        new DeleteProfileMeasurementsTask(contentResolver, profileDao, measurementDao,
                new DeleteProfileMeasurementsCallback(this, logInfo, profileId, callback))
                .execute(profileId);
    }


    public void deleteProfileLocally(final String tag,
                                     final int profileId,
                                     final Callback<Boolean> callback) {
        AppLogger.logDebug(TAG, "deleteOnlyLocally profile with id " + profileId + ", from " + tag);
        new DeleteProfilesTask2(profileDao, measurementDao, contentResolver,
                new DeleteProfileCallback(profileId, tag, callback))
                .execute(profileId);
    }

    public void deleteLocalMeasurements(Measurement[] measurements, Callback<Integer> callback) {
        // The same array goes both to the task and to its callback.
        new DeleteMeasurementsTask(contentResolver, measurementDao, new DeleteMeasurementsArrayCallback(this, measurements, callback))
                .execute(measurements);
    }

    /**
     * Deletes the measurement and its photos here, then on the remote account (queued while
     * offline).
     */
    public void deleteMeasurement(Measurement measurement) {
        // No caller callback exists here; the result goes only to a MeasurementInsertCallback
        // built with this measurement.
        new DeleteMeasurementsTask(contentResolver, measurementDao, new MeasurementInsertCallback(this, measurement))
                .execute(measurement);
    }


    public void importDb(final String syncTag,
                          final WeakReference<Context> contextWeakReference,
                          final DocumentFile file,
                          final ParamsListener listener) {

        // Runs before any check on the backup, so preferences are cleared even when the backup
        // file is missing or unreadable.
        PrefHelper.removeAllPrefs();

        // Wraps the caller's listener, which may be null. On a result it first sets the welcome
        // flag, then forwards the result.
        ParamsListener p = new ParamsListener() {
            @Override
            public void onProgress(int progress, int total) {
                if (listener != null) listener.onProgress(progress, total);
            }

            @Override
            public void onResult(TaskParams params) {
                AppSettings.setWelcomeDone(true);
                if (listener != null) listener.onResult(params);
            }
        };

        // receives the final result of the import
        ImportPhotosCallback importCallback = new ImportPhotosCallback(contextWeakReference, this, file, p);

        // Both stay null until the live database has been copied aside; the catch block restores
        // only when both are non-empty.
        String currentDbCopyPath = null;
        String dbDirectoryPath = null;

        // The chosen backup folder must contain a file named "app-db".
        DocumentFile dbFile = file.findFile("app-db");
        try {
            if (dbFile == null || !dbFile.exists()) {
                AppLogger.log(Log.DEBUG, SyncTags.tag, "importDb() - db file doesn't exist", null, null);
                String errorMessage = contextWeakReference.get().getString(R.string.error_wrong_backup_file);
                TaskParams params = new TaskParams(errorMessage, 0, null, false, false);
                importCallback.onComplete(params);
                return;
            } else if (!dbFile.canRead()) {
                AppLogger.log(Log.DEBUG, SyncTags.tag, "importDb() - cannot read db file", null, null);
                String errorMessage = contextWeakReference.get().getString(R.string.cannot_read_selected_file);
                TaskParams params = new TaskParams(errorMessage, 0, null, false, false);
                importCallback.onComplete(params);
                return;

            } else {

                final String tag = SyncTags.tag;

                AppLogger.logInfo(tag, "importDb() " + file);

                // reset the database before overwriting it
                Database.invalidate(tag);

                // copy current db to a new path
                String oldDb = dbPath;
                // Example: dbPath "/a/databases/app-db" gives index 13, so the directory is
                // "/a/databases/". If "app-db" is not in the path, indexOf returns -1, substring
                // throws, and the catch block reports that message.
                int indexOfSlash = dbPath.indexOf("app-db");
                dbDirectoryPath = dbPath.substring(0, indexOfSlash);
                File dbDirectory = new File(dbDirectoryPath);
                File currentDbFile = new File(oldDb);
                // The copy directory comes from FileUtils.appFilesFolder, so the import
                // refuses to run until that path has been set.
                if (TextUtils.isEmpty(FileUtils.appFilesFolder)) {
                    throw new IllegalStateException("Did you forgot to call FileManager.init() ?");
                }
                String currentDbCopyDirectoryPath = FileUtils.appFilesFolder;
                File currentDbCopyDirectory = new File(currentDbCopyDirectoryPath + File.separator + "tmp_current_db");
                // Saves the live database under <appFilesFolder>/tmp_current_db. If the copy
                // fails, currentDbCopyPath stays null and no restore is attempted later.
                Result2<String> resultCopyCurrentDb = FileUtils2.copyFileToDir(currentDbFile, currentDbCopyDirectory, "app-db", true);
                if (resultCopyCurrentDb.success) {
                    currentDbCopyPath = resultCopyCurrentDb.data;
                }

                // copy the db file inside the application db
                Result2<String> result = FileUtils2.copyDocumentToDir(contextWeakReference.get().getContentResolver(), dbFile, dbDirectory, "app-db", true);

                // Runs whether or not the copy succeeded, so the DAO fields point at a freshly
                // opened database in both branches; an exception thrown here is handled by the
                // catch block below.
                recreateDb(tag, contextWeakReference);
                if (result.success) {
                    AppLogger.logInfo(tag, "importDb() Database imported. Continue with Settings...");
                    // continue with the app settings
                    com.valvino.survey.AsyncTaskUtils.execute(new LoadSettingsTask(
                            contextWeakReference,
                            new ImportProfileFromFileCallback(importCallback, contextWeakReference, file)));
                } else {
                    AppLogger.logInfo(tag, "importDb() Failed to import Database.");
                    String errorMessage = contextWeakReference.get().getString(R.string.error_restoring_backup);
                    TaskParams params = new TaskParams(errorMessage, 0, null, false, false);
                    importCallback.onComplete(params);
                }

            }
        } catch (Exception e) {
            final String tag = SyncTags.tag;
            AppLogger.logError(tag, "importDb() Exception: " + e.getMessage());
            String errorMessage = e.getMessage();

            // Room reports a schema mismatch with this text; the code replaces it with a localized
            // not-compatible message plus a contact-support hint.
            if (errorMessage != null && errorMessage.contains("Room cannot verify the data integrity")) {
                errorMessage = contextWeakReference.get().getString(R.string.error_backup_not_compatible) + " "
                        + contextWeakReference.get().getString(R.string.contact_support_for_help);
            }

            try {
                // trying to restore the db copied before the import
                AppLogger.logDebug(tag, "importDatabaseFrom() currentDbCopyPath: " + currentDbCopyPath + ", dbDirectoryPath: " + dbDirectoryPath);
                // Both paths are needed to restore: the saved copy and the directory it goes back
                // into.
                if (!TextUtils.isEmpty(currentDbCopyPath)
                        && !TextUtils.isEmpty(dbDirectoryPath)) {
                    AppLogger.log(Log.DEBUG, tag, "trying to restore db before exception...", null, null);
                    Result2<String> resultCopyCurrentDb = FileUtils2.copyFileToDir(new File(currentDbCopyPath),
                            new File(dbDirectoryPath),
                            "app-db", true);
                    AppLogger.log(Log.DEBUG, tag, "...trying to restore db before exception COMPLETED, success: " + resultCopyCurrentDb.success, null, null);
                }

            } catch (Exception innerException) {
                AppLogger.logErrorWithException(SyncTags.tag, "trying to restore db before exception also failed!!!", innerException);
            }

            // Every failure path ends here or in the earlier branches with the same shape,
            // TaskParams(message, 0, null, false, false), passed to importCallback.onComplete.
            TaskParams params = new TaskParams(errorMessage, 0, null, false, false);
            importCallback.onComplete(params);
        }

    }


    /**
     * Sets the given profile id on all the measurements and saves them
     *
     * @param measurements the measurements to update with the new profile id
     * @param callback     the result callback
     */
    public void addMeasurements(final int profileId,
                                          final Measurement[] measurements,
                                          final Callback<Integer> callback) {

        // Changes the caller's Measurement objects in place before they are queued.
        for (Measurement m : measurements) {
            m.setProfileId(profileId);
        }

        new SyncPhotosTask(profileDao, measurementDao,
                new InsertProfileResultCallback(this, profileId, callback))
                .execute(measurements);

    }


    public void insertProfile(final Profile profile,
                              final Callback<Integer> callback) {
        AppLogger.logDebug(TAG, "insert profile with id " + profile.getId() + ", v." + profile.getVersion());

        // The version is bumped before the task runs, so the saved profile carries the new
        // version; upsertProfile does not bump it.
        profile.bumpVersion();

        // run task
        new DeleteProfilesAsyncTask(profileDao, contentResolver,
                new ProfileInsertedCallback(this, profile, callback))
                .execute(profile);
    }


    public void insertAppSettings(final WeakReference<Context> contextWeakReference,
                                  final AppSettingsEntity appSettings,
                                  final boolean retry,
                                  final boolean onlyLocally,
                                  final boolean versionChecked,
                                  final Callback<Long> callback) {
        AppLogger.logDebug(TAG, "insert AppSettingsEntity onlyLocally: " + onlyLocally + ", " + appSettings);
        if (appSettings != null) {
            // If appSettings is null nothing runs and the callback is never called.
            new SaveSettingsTask(appSettingsDao, new AppSettingsSaveCallback(this, versionChecked, contextWeakReference, appSettings, onlyLocally, retry, callback))
                    .execute(appSettings);
        }
    }


    public void upsertProfile(final Profile profile,
                              final Callback<Result2<Integer>> callback) {
        AppLogger.logDebug(TAG, "insert profile with id " + profile.getId() + ", v." + profile.getVersion());
        // Uses the same task as insertProfile but keeps the profile's current version and returns
        // a Result2 instead of an Integer.
        new DeleteProfilesAsyncTask(profileDao, contentResolver, new ProfileInsertCallback(this, profile, callback))
                .execute(profile);
    }

    /**
     * Create a new task with given parameters
     */
    public void syncMeasurements(final SyncAction action,
                                 final Measurement[] measurements,
                                 final Callback<Integer> callback) {

        // Fixed to true; MeasurementSyncResultCallback is the only place that receives it.
        final boolean insertMeasurements = true;

        MeasurementSyncResultCallback resultCallback = new MeasurementSyncResultCallback(this, insertMeasurements, callback);

        // Unlike addMeasurements, this uses the SyncPhotosTask constructor that takes the
        // SyncAction.
        new SyncPhotosTask(action, profileDao, measurementDao, resultCallback)
                .execute(measurements);
    }


    public void recreateDb(String tag, final WeakReference<Context> contextWeakReference) throws IOException, IllegalStateException {
        // create a new db
        AppLogger.logInfo(TAG, tag + " - recreateDb");
        // Drops any cached instance first, so getInstance opens the database file as it is now on
        // disk.
        Database.invalidate(tag);
        Database db = Database.getInstance(tag, contextWeakReference.get());

        // close the db
        db.getOpenHelper().getWritableDatabase().close();
        Database.invalidate(tag);

        // create a new db
        db = Database.getInstance(tag, contextWeakReference.get().getApplicationContext());

        // Resets dbPath to the application's "app-db" path, whatever the path was before the
        // import.
        dbPath = contextWeakReference.get().getApplicationContext().getDatabasePath("app-db").getAbsolutePath();
        AppLogger.logDebug(TAG, "dbPath " + dbPath);
        createDaos2(db);
    }


    public void refreshMinMax(final Callback callback) {
        AppLogger.logInfo(TAG, "refreshMinMax() [ start ]");

        // Passed to MinMaxCallback as the start time of this refresh.
        final long startTime = System.currentTimeMillis();

        int currentProfileId = AppSettings.getCurrentProfileId();

        // minTimestamp and maxTimestamp are passed as they stand, and both are -1 until set
        // elsewhere.
        new ChartDataTask(currentProfileId, minTimestamp, maxTimestamp, chartDataType, measurementDao,
                new MinMaxCallback(this, startTime, callback)).execute();

    }


    public void sync(final String tag, final WeakReference<Context> contextWeakReference,
                      final String hostname,
                      final Callback<Boolean> callback) {
        AppLogger.logInfo(TAG, "sync() [ start ]");

        // grab current settings and save them inside the db
        AppSettingsEntity appSettingsEntity = AppSettings.toModel();
        boolean retry = false;
        boolean versionChecked = false;
        // Saves locally only, with no retry and no version check; the callback receives the
        // hostname and the caller's callback.
        insertAppSettings(contextWeakReference, appSettingsEntity, retry, true, versionChecked,
                new SyncWithReferenceCallback(this, contextWeakReference, hostname, callback));

    }


    public void updateMeasurement(final Measurement measurement) {
        // Bumps the version on the caller's object. No caller callback exists here;
        // PatchMeasurementsCallback receives only this repository.
        measurement.bumpVersion();
        new SyncPhotosTask(profileDao, measurementDao, new PatchMeasurementsCallback(this))
                .execute(measurement);
    }


    public void updateProfile(final Profile profile,
                              final Callback<Integer> callback) {
        AppLogger.logDebug(TAG, "update profile with id " + profile.getId());

        // Bumps the version first, as insertProfile does, so the stored profile is newer than the
        // previous copy.
        profile.bumpVersion();

        // run task
        new DeleteProfilesAsyncTask(profileDao, contentResolver,
                new ProfileUpdatedCallback(this, profile, callback))
                .execute(profile);

    }

}
