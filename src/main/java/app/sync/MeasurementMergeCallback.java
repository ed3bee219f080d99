/*
 * Merges the local measurements with the remote list delivered as result, keyed by measurement id
 * and compared by version. Each id lands in one of four groups: upload the local copy, save the
 * remote copy, sync only its photos, or already up to date. Photo syncs start directly. Uploads
 * and saves share one RemoteChangeCallback countdown sized to their combined total, which reports
 * to the caller's callback. Up-to-date measurements have their photo sync action reset locally.
 * When nothing needs uploading or saving, the callback receives true at once.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.SyncAction;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementMergeCallback implements Callback {
    public final SyncManager repository;
    public final List localMeasurements;
    public final String tag;
    public final PhotoSyncManager uploader;
    public final Callback callback;
    public final SyncListener localStore;
    public final int profileId;

    public MeasurementMergeCallback(SyncManager repository,
                              List localMeasurements,
                              String tag,
                              PhotoSyncManager uploader,
                              Callback callback,
                              SyncListener localStore,
                              int profileId) {
        this.repository = repository;
        this.localMeasurements = localMeasurements;
        this.tag = tag;
        this.uploader = uploader;
        this.callback = callback;
        this.localStore = localStore;
        this.profileId = profileId;
    }

    @Override
    public void onComplete(Object result) {
        List remoteMeasurement = (List) result;

        // Maps keyed by id give each side constant-time lookups; a duplicate id in either list
        // keeps only its last entry.
        HashMap<Integer, Measurement> remoteMeasurementMap = new HashMap<>();
        HashMap<Integer, Measurement> localMeasurementMap = new HashMap<>();
        List<Measurement> toUpload = new ArrayList<>();
        List<Measurement> toSave = new ArrayList<>();
        List<Measurement> upToDate = new ArrayList<>();
        List<Measurement> toSyncPhotos = new ArrayList<>();
        StringBuilder log = new StringBuilder("found");

        log.append("\nLocal measurements: ");
        for (Measurement measurement : (List<Measurement>) localMeasurements) {
            Integer measurementId = measurement.getId();
            localMeasurementMap.put(measurementId, measurement);

            log.append(FormatUtils.describeVersion(measurement));
            log.append(", ");
        }

        log.append("\nRemote measurements: ");
        if (remoteMeasurement != null) {
            for (Measurement measurement : (List<Measurement>) remoteMeasurement) {
                // Null entries in the remote list are skipped. A null list is treated as empty, so
                // every local measurement is then uploaded.
                if (measurement != null) {
                    Integer measurementId = measurement.getId();
                    remoteMeasurementMap.put(measurementId, measurement);

                    log.append(FormatUtils.describeVersion(measurement));
                    log.append(", ");
                }
            }
        }

        // Each local id falls into exactly one list; a local-only id goes to toUpload without a
        // log line.
        for (Integer mId : localMeasurementMap.keySet()) {
            if (remoteMeasurementMap.containsKey(mId)) {
                // The measurement is both remote and local. We need a more complex check

                Measurement localM = localMeasurementMap.get(mId);
                int localMVersion = localM.getVersion();
                Measurement remoteM = remoteMeasurementMap.get(mId);
                int remoteMVersion = remoteM.getVersion();

                // The higher version wins: local 4 against remote 3 uploads the local copy, and
                // local 3 against remote 4 saves the remote copy.
                if (localMVersion > remoteMVersion) {
                    toUpload.add(localM);
                    log.append("\n - toUpload mId " + mId);
                } else if (localMVersion == remoteMVersion) {
                    // Equal versions still need work when photos have a pending sync action; in
                    // that case only the photos are synced, not the measurement.
                    if (localM.hasPhotosWithPendingSyncAction()) {
                        // Same version, but some photos still have a pending sync action:
                        // keep the measurement in the toSyncPhotos list to sync the photos
                        toSyncPhotos.add(localM);
                        log.append("\n - toSyncPhotos mId " + mId);
                    } else {
                        upToDate.add(localM);
                        log.append("\n - upToDate mId " + mId);
                    }
                } else {
                    toSave.add(remoteM);
                    log.append("\n - toSave mId " + mId);
                }

            } else {
                // The measurement is only local: to upload!
                toUpload.add(localMeasurementMap.get(mId));
            }
        }

        // This second pass finds ids present only remotely; ids in both maps were already handled
        // above.
        for (Integer mId : remoteMeasurementMap.keySet()) {
            if (!localMeasurementMap.containsKey(mId)) {
                // The measurement is only remote: to save
                toSave.add(remoteMeasurementMap.get(mId));
                log.append("\ntoSave new mId " + mId);
            }
        }

        final String logHeader = "sync measurements in progress: ";
        log.append("\nTOT to upload: ").append(toUpload.size());
        log.append("\nTOT to save: ").append(toSave.size());
        log.append("\nTOT to sync photos: ").append(toSyncPhotos.size());
        AppLogger.logInfo(tag, logHeader + log.toString());

        // Photo syncs are not counted in totOperation and report nothing to the callback.
        if (toSyncPhotos.size() > 0) {
            AppLogger.logInfo(tag, "start synching photos...");
            for (Measurement m : toSyncPhotos) {
                // resetOrRestoreInProgress is read from the sync manager at call time and passed
                // to each photo sync.
                uploader.syncMeasurementPhotos(repository.resetOrRestoreInProgress, m);
            }
        }

        // For example, 2 uploads and 1 save give a countdown of 3, shared by both calls.
        int totOperation = toUpload.size() + toSave.size();
        if (totOperation == 0) {
            AppLogger.logDebug(tag, "[ end ]");
            callback.onComplete(true);

        } else {
            final AtomicInteger remaining = new AtomicInteger(totOperation);
            final AtomicBoolean success = new AtomicBoolean(true);
            // This local variable named callback shadows the field; the caller's callback,
            // this.callback, is passed inside it.
            RemoteChangeCallback callback = new RemoteChangeCallback(repository, "syncMeasurementsCountDown", remaining, success, tag, this.callback);

            if (toUpload.size() > 0) {
                AppLogger.logInfo(tag, "start uploading...");
                repository.postMeasurements(localStore, uploader, profileId, toUpload, callback);
            }

            if (toSave.size() > 0) {
                AppLogger.logInfo(tag, "start saving...");
                repository.saveDownloadedMeasurements2(profileId, toSave, localStore, callback);
            }

            AppLogger.logInfo(tag, "start updating local measurement sync status...");
            // Each up-to-date measurement gets SyncAction.NONE and is written back through the
            // local repository, outside the countdown.
            for (Measurement m : upToDate) {
                m.setPhotoSyncAction(SyncAction.NONE);
                ((RepositoryImpl) localStore).updateMeasurement(m);
            }
        }
    }
}
