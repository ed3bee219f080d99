/*
 * Listens to remote measurement snapshots and mirrors their changes into the local repository. A
 * snapshot is ignored when listening is switched off, on a listener error, when it is null, or
 * when it still has pending writes. Otherwise each document change is turned into a Measurement
 * and sorted into an insert, update or delete list. Each non-empty list is dispatched as one
 * group: inserts through syncMeasurements with DOWNLOAD, updates through a SyncPhotosTask on the
 * repository's DAOs, and deletions through deleteLocalMeasurements. Each group gets a counter
 * callback that shares the finished-group counter and the group total.
 */
package app.sync;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.SyncAction;

import java.util.ArrayList;

import app.async.SyncPhotosTask;
import app.backup.profile.ProfileSyncResultCallback;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.log.AppLogger;
import app.util.StringHelper;

public final class RemoteMeasurementListener implements EventListener {
    public final SyncManager syncManager;

    public RemoteMeasurementListener(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        SyncManager syncManager = this.syncManager;
        QuerySnapshot snapshot = (QuerySnapshot) value;
        // The sync target is cast to RepositoryImpl further down, so it must be one whenever a
        // non-empty group is dispatched.
        SyncListener syncTarget = syncManager.syncTarget;
        String tag = StringHelper.appendTwoStrReturn(new StringBuilder(), SyncManager.logTag, ".onRemoteMeasurementChanged()");
        // The flag is checked first, so while listening is off even errors go unlogged.
        if (!syncManager.shouldListenToRemoteChanges) {
            AppLogger.logDebug(tag, "SKIP, shouldListenToRemoteChanges = false");
        } else if (error != null) {
            AppLogger.logErrorWithException(tag, "listen failed.", error);
        } else if (snapshot == null) {
            AppLogger.logError(tag, "snapshots is null, skip it");
        } else if (snapshot.getMetadata().hasPendingWrites()) {
            AppLogger.logError(tag, "snapshots is from local source, skip it");
        } else {
            AppLogger.logInfo(tag, "[ start ]");
            ArrayList toInsert = new ArrayList<>();
            ArrayList toUpdate = new ArrayList<>();
            ArrayList toDelete = new ArrayList<>();

            for (DocumentChange change : snapshot.getDocumentChanges()) {
                // Changes without data are dropped before sorting, so they count in no group.
                if (change.getDocument().getData() == null) {
                    continue;
                }
                String documentId = change.getDocument().getId();
                // Change types in order: added, modified, removed
                int changeType = change.getType().ordinal();
                if (changeType == 0) {
                    StringBuilder builder = StringHelper.newBuilderThree("ADDED: ", documentId, " ==> ");
                    StringHelper.logSnapshotEntry(change.getDocument(), builder, tag);
                    toInsert.add((Measurement) change.getDocument().toObject(Measurement.class));
                } else if (changeType == 1) {
                    StringBuilder builder = StringHelper.newBuilderThree("MODIFIED: ", documentId, " ==> ");
                    StringHelper.logSnapshotEntry(change.getDocument(), builder, tag);
                    toUpdate.add((Measurement) change.getDocument().toObject(Measurement.class));
                } else if (changeType == 2) {
                    StringBuilder builder = StringHelper.newBuilderThree("REMOVED: ", documentId, " ==> ");
                    StringHelper.logSnapshotEntry(change.getDocument(), builder, tag);
                    toDelete.add((Measurement) change.getDocument().toObject(Measurement.class));
                }
            }

            AppLogger.logInfo(tag, "synching on event\nTOT toInsert: " + toInsert.size() + "\nTOT toUpdate: " + toUpdate.size()
                    + "\nTOT toDelete: " + toDelete.size());
            // pendingGroups counts non-empty lists, not measurements: 2 inserts, no updates and 1
            // deletion give 2.
            int pendingGroups = (!toInsert.isEmpty() ? 1 : 0) + (!toUpdate.isEmpty() ? 1 : 0) + (!toDelete.isEmpty() ? 1 : 0);

            if (pendingGroups == 0) {
                AppLogger.logError(tag, "no changes detected, end");
            } else {
                // A one-element array shared by all counters of this event, so that together they
                // tally finished groups.
                int[] finishedGroups = {0};
                if (!toInsert.isEmpty()) {
                    Measurement[] measurements = new Measurement[toInsert.size()];
                    toInsert.toArray(measurements);
                    SyncAction action = SyncAction.DOWNLOAD;
                    InsertCounterCallback insertCounter = new InsertCounterCallback(syncManager, tag, toInsert, finishedGroups, pendingGroups);
                    ((RepositoryImpl) syncTarget).syncMeasurements(action, measurements, insertCounter);
                }

                if (!toUpdate.isEmpty()) {
                    Measurement[] measurements = new Measurement[toUpdate.size()];
                    toUpdate.toArray(measurements);
                    MeasurementUpdateCounter updateCounter = new MeasurementUpdateCounter(syncManager, tag, toUpdate, finishedGroups, pendingGroups);
                    RepositoryImpl repository = (RepositoryImpl) syncTarget;
                    AppLogger.logDebug(RepositoryImpl.TAG, "updateOnlyLocally()");
                    // Updates run SyncPhotosTask with DOWNLOAD directly on the repository's DAOs,
                    // with the counter wrapped in a ProfileSyncResultCallback; the log line under
                    // RepositoryImpl.TAG marks this local-only update.
                    new SyncPhotosTask(SyncAction.DOWNLOAD, repository.profileDao, repository.measurementDao, new ProfileSyncResultCallback(repository, updateCounter)).execute(measurements);
                }

                if (!toDelete.isEmpty()) {
                    Measurement[] measurements = new Measurement[toDelete.size()];
                    toDelete.toArray(measurements);
                    ToDeleteCounter deleteCounter = new ToDeleteCounter(syncManager, tag, toDelete, finishedGroups, pendingGroups);
                    ((RepositoryImpl) syncTarget).deleteLocalMeasurements(measurements, deleteCounter);
                }
            }

            // Logged right after the groups are handed off; each group reports its own completion
            // through its counter callback.
            AppLogger.logInfo(tag, "[ end ]");
        }
    }
}
