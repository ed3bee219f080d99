/*
 * Receives the Boolean outcome of the album request and turns it into a stored task status and a
 * callback result for the owning task.
 */
package app.profile.upload;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class AlbumUploadCallback implements Callback<Boolean> {
    public final AlbumPhotoUploadTask owner;
    public final PendingTask task;

    public AlbumUploadCallback(AlbumPhotoUploadTask owner, PendingTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onComplete(Boolean result) {
        if (result) {
            AppLogger.logDebug(AlbumPhotoUploadTask.TAG, "success");
            // Status 0 deletes the pending task, with no photo-sync update; notifyResult(0) gives
            // the caller true.
            owner.updateStatus(task, 0, false);
            owner.notifyResult(0);
        } else {
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash("failed", AppLogger.crashlytics);
                AppLogger.sendReports(AlbumPhotoUploadTask.TAG);
            }
            // Status 2 keeps the task, raises its error count and gives the caller false.
            owner.updateStatus(task, 2, false);
            owner.notifyResult(2);
        }
    }
}
