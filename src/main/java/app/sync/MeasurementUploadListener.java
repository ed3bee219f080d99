/*
 * Completion handler for one of several measurement uploads that share the counts array. Each task
 * adds to either the success tally or the failure tally. A success also marks the measurement's
 * photos for upload and starts the photo sync. The listener whose completion brings successes plus
 * failures up to the total logs a summary, patches the last measurement update time and reports
 * TRUE.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.SyncAction;

import java.util.Objects;

public final class MeasurementUploadListener implements OnCompleteListener
{
    public final SyncManager repository;
    // [0] succeeded, [1] failed, [2] total
    public final int[] counts;
    public final Measurement measurement;
    public final PhotoSyncManager storage;
    public final long syncTime;
    public final Callback callback;

    public MeasurementUploadListener(final SyncManager repository, final int[] counts, final Measurement measurement, final PhotoSyncManager storage, final long syncTime, final Callback callback)
    {
        this.repository = repository;
        this.counts = counts;
        this.measurement = measurement;
        this.storage = storage;
        this.syncTime = syncTime;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task)
    {
        final SyncManager syncManager = this.repository;
        final int[] counts = this.counts;
        final Measurement measurement = this.measurement;
        final PhotoSyncManager storage = this.storage;
        final long millis = this.syncTime;
        final Callback callback = this.callback;
        Objects.requireNonNull(syncManager);
        if (task.isSuccessful())
        {
            counts[0]++;
            // The action is set to UPLOAD before syncMeasurementPhotos so that the sync sees it; a
            // failed write leaves the measurement untouched.
            measurement.setPhotoSyncAction(SyncAction.UPLOAD);
            storage.syncMeasurementPhotos(syncManager.resetOrRestoreInProgress, measurement);
        }
        else
        {
            counts[1]++;
        }
        // Example: with a total of 4, three successes and one failure, the fourth completion sees
        // 3 + 1 == 4 and runs the summary; the earlier ones stop here.
        if (counts[0] + counts[1] == counts[2])
        {
            final StringBuilder sb = StringHelper.newBuilderStr("post measurementList  RESULT: ");
            sb.append(counts[0]);
            sb.append(" OK, ");
            sb.append(counts[1]);
            sb.append(" ERROR, ");
            sb.append(counts[2]);
            sb.append(" TOTAL");
            AppLogger.logDebug(SyncManager.logTag, sb.toString());
            syncManager.patchLastMeasurementUpdate(millis);
            if (callback != null)
            {
                // TRUE is sent even when every upload failed; the failure count appears only in
                // the log.
                callback.onComplete(Boolean.TRUE);
            }
        }
    }
}
