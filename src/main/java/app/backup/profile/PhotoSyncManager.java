/*
 * Turns photo sync requests for profiles and measurements into PendingTask records and inserts
 * each one through InsertPendingTasksTask into the PendingTaskDao. Profile requests go through
 * queuePhotoTask with -1 in the measurement slot. Measurement requests carry both the profile id
 * and the measurement id. Each kind of request gets its own completion callback class.
 * syncMeasurementPhotos walks each measurement's map of photo URI to pending SyncAction and queues
 * one task per supported action, but only while a sync is running or the premium-in-last-session
 * preference is true. A null or empty URI queues nothing.
 */
package app.backup.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.PendingTask;
import com.valvino.bodydiary.datasource.model.SyncAction;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core.Callback;
import app.datasource.dao.PendingTaskDao;
import app.task.pending.InsertPendingTasksTask;
import app.log.AppLogger;

/**
 * Queues pending tasks that synchronize the photos of profiles and measurements.
 */
public class PhotoSyncManager {

    /**
     * Tag under which every log line of this class is written.
     */
    public static final String tag = "x1";
    /**
     * DAO passed to each InsertPendingTasksTask, so all queued tasks are stored through it.
     */
    public PendingTaskDao photoStorage;
    public WeakReference<Context> contextRef;

    public PhotoSyncManager(WeakReference<Context> contextRef, PendingTaskDao photoStorage){
        super();
        this.contextRef = contextRef;
        this.photoStorage = photoStorage;
    }

    /**
     * Callers pass the profile id as cause. uploadProfilePhoto uses code 4, downloadProfilePhoto 5
     * and deleteProfilePhoto 6. With a null or empty URI, nothing is built or inserted.
     */
    public final void queuePhotoTask(int action, int cause, String photoUri) {
        if (!TextUtils.isEmpty(photoUri)) {
            // -1 as measurement id: the task belongs to the profile
            PendingTask addTask = new PendingTask(action, cause, -1, photoUri);
            Callback<List<PendingTask>> callback = new AllProfilesLoadedCallback(this);
            this.executeTask(addTask, callback);
        }
    }

    /**
     * Every call creates a new InsertPendingTasksTask for the single task. The callback then
     * receives the PendingTask list that the insert reports.
     */
    public final void executeTask(PendingTask task, Callback<List<PendingTask>> callback) {
        InsertPendingTasksTask insertTask = new InsertPendingTasksTask(this.photoStorage,  callback );
        insertTask.execute(task);
    }

    public void syncMeasurementPhotos(boolean syncRunning, List<Measurement> measurements) {
        // The gate is syncRunning or the stored premium flag; otherwise only a skip line is
        // logged. The per-measurement overload repeats the same check, so the preference is read
        // again for each measurement.
        if(syncRunning || com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
            // A null list is passed over silently, while an empty list logs size 0 and queues
            // nothing.
            if (measurements != null) {
                AppLogger.logDebug(tag, "syncMeasurementPhotos() measurements.size() " + measurements.size());
                for (Measurement measurement : measurements) {
                    syncMeasurementPhotos(syncRunning, measurement);
                }
            }
        }else{
            AppLogger.logAtLevel(Log.DEBUG, tag, "syncMeasurementPhotos() SKIPPED, resetOrRestoreInProgress: " + syncRunning);
        }
    }

    public final void deleteMeasurementPhoto(long profileId, int measurementId, String photoUri) {
        AppLogger.logInfo(tag, "deleteMeasurementPhoto() profileId: " + profileId
                + ", measurementId: " + measurementId + ", uriStr: " + photoUri);
        if (!TextUtils.isEmpty(photoUri)) {
            // Code 2 with both ids queues a measurement photo delete. The download path uses 1 and
            // the upload path 0, each with the profile id cast to int.
            PendingTask deleteTask = new PendingTask(
                    2,
                    (int)profileId, measurementId, photoUri
            );
            Callback<List<PendingTask>> callback = new RestoreMeasurementsListCallback(this );
            this.executeTask(deleteTask, callback);
        }
    }

    public void uploadProfilePhoto(int profileId, String photoUri) {
        AppLogger.logDebug(tag, "uploadProfilePhoto() profileId: " + profileId + ", photoUri: " + photoUri);
        queuePhotoTask(4, profileId, photoUri);
    }

    public void deleteProfilePhoto(int profileId, String photoUri) {
        AppLogger.logDebug(tag, "deleteProfilePhoto() profileId: " + profileId + ", photoUri: " + photoUri);
        queuePhotoTask(6, profileId, photoUri);
    }

    public void downloadProfilePhoto(int profileId, String photoUri) {
        AppLogger.logDebug(tag, "downloadProfilePhoto() profileId: " + profileId + ", photoUri: " + photoUri);
        queuePhotoTask(5, profileId, photoUri);
    }

    public void syncMeasurementPhotos(boolean syncRunning, Measurement measurement) {
        if(syncRunning || com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
            if (measurement != null) {
                AppLogger.logDebug(tag,
                        "syncMeasurementPhotos() measurementId: " + measurement.getId());
                // Keys are photo URIs and values their pending SyncAction. A null map is logged
                // and nothing is queued.
                HashMap<String, SyncAction> pendingSyncActions = measurement.getPhotosWithPendingSyncAction();
                if (pendingSyncActions != null) {
                    AppLogger.logDebug(tag,
                            "syncMeasurementPhotos() measurementId: " + measurement.getId()
                            + ", pendingSyncActions " + pendingSyncActions.size());
                    Iterator<String> pendingUrisIterator = pendingSyncActions.keySet().iterator();
                    while (pendingUrisIterator.hasNext()) {
                        String uri = pendingUrisIterator.next();
                        SyncAction action = pendingSyncActions.get(uri);

                        // Dispatch depends on the declaration order of SyncAction: ordinal 1
                        // uploads, 2 deletes, 4 downloads, and any other ordinal queues nothing.
                        // For example, a map with uriA at ordinal 1 and uriB at ordinal 3 queues
                        // one task, code 0 for uriA. Reordering the enum changes which task is
                        // queued.
                        switch (action.ordinal()) {
                            case 1:
                                uploadMeasurementPhoto(measurement.getProfileId(), measurement.getId(), uri);
                                break;

                            case 2:
                                deleteMeasurementPhoto(measurement.getProfileId(), measurement.getId(), uri);
                                break;

                            case 4:
                                downloadMeasurementPhoto(measurement.getProfileId(), measurement.getId(), uri);
                                break;

                            default:
                                //no action
                        }

                    }
                }else{
                    AppLogger.logDebug(tag,
                            "syncMeasurementPhotos() measurementId: " + measurement.getId()
                            + ", pendingSyncActions is null");

                }
            }
        }else{
            AppLogger.logAtLevel(Log.DEBUG, tag, "syncMeasurementPhotos() SKIPPED, resetOrRestoreInProgress: " + syncRunning);
        }
    }

    /**
     * The log line comes before the URI check, so an empty URI still logs but inserts no task.
     */
    private void downloadMeasurementPhoto(long profileId, int measurementId, String photoUri) {
        AppLogger.logInfo(tag, "downloadMeasurementPhoto() profileId: " + profileId
                + ", measurementId: " + measurementId + ", uriStr: " + photoUri);
        if (!TextUtils.isEmpty(photoUri)) {
            PendingTask addTask = new PendingTask(
                    1,
                    (int)profileId, measurementId, photoUri
            );
            Callback<List<PendingTask>> callback = new ProfilesReloadedCallback(this);
            this.executeTask(addTask, callback);
        }
    }

    /**
     * Same shape as the download path, but with code 0 and its own completion callback class.
     */
    private void uploadMeasurementPhoto(long profileId, int measurementId, String photoUri) {
        AppLogger.logInfo(tag, "uploadMeasurementPhoto() profileId: " + profileId
                + ", measurementId: " + measurementId + ", uriStr: " + photoUri);
        if (!TextUtils.isEmpty(photoUri)) {
            PendingTask addTask = new PendingTask(
                    0,
                    (int)profileId, measurementId, photoUri
            );
            Callback<List<PendingTask>> callback = new RestoreProfilesListCallback(this);
            this.executeTask(addTask, callback);
        }
    }
}
