/*
 * Receives a profile's measurement list and removes the profile remotely. If measurements exist,
 * each one is deleted through DeleteCountCallback, with shared counters tracking progress. If
 * there are none, deleteProfile runs at once. Both paths end in the same LogEndCallback2, which
 * wraps the caller's callback.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class MeasurementsDeleteCheck implements Callback {
    public final SyncManager syncManager;
    public final String logPrefix;
    public final Callback callback;
    public final int profileId;
    public final PhotoSyncManager photoSyncManager;

    public MeasurementsDeleteCheck(SyncManager syncManager, String logPrefix, Callback callback, int profileId, PhotoSyncManager photoSyncManager) {
        this.syncManager = syncManager;
        this.logPrefix = logPrefix;
        this.callback = callback;
        this.profileId = profileId;
        this.photoSyncManager = photoSyncManager;
    }

    @Override
    public final void onComplete(Object obj) {
        List list = (List) obj;
        // One LogEndCallback2 instance serves both branches, so completion is logged the same way
        // either way.
        LogEndCallback2 onProfileDeleted = new LogEndCallback2(logPrefix, callback);
        // A null list and an empty list are treated alike and go straight to profile deletion.
        if (list != null && !list.isEmpty()) {
            AppLogger.logDebug(SyncManager.logTag,
                    StringHelper.newBuilderTwo(logPrefix, "- found ").append(list.size())
                    .append(" measurements, proceed with deleting them...").toString());
            // Example: three measurements start total at 3 and deleted at 0; every
            // DeleteCountCallback holds these same two instances, so all of them count against one
            // shared tally.
            AtomicInteger total = new AtomicInteger(list.size());
            AtomicInteger deleted = new AtomicInteger(0);
            // The profile itself is deleted once every measurement has been deleted
            for (Measurement measurement : (List<Measurement>) list) {
                // All deletions are started in this loop without waiting for earlier ones to
                // finish.
                syncManager.deleteMeasurement(photoSyncManager, measurement, new DeleteCountCallback(syncManager, deleted, total, logPrefix, profileId, onProfileDeleted));
            }
        } else {
            AppLogger.logDebug(SyncManager.logTag, logPrefix + "- measurements not found, proceed with deleting profile...");
            syncManager.deleteProfile(profileId, onProfileDeleted);
        }
    }
}
