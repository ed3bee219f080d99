/*
 * Handles a failed photo download for DownloadPhotoTask. It logs the exception under the caller's
 * tag, converts it to a numeric storage error code and passes that code to the owner.
 */
package app.profile.upload;

import com.google.android.gms.tasks.OnFailureListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;

public final class MeasurementPhotoFailureListener implements OnFailureListener {
    public final DownloadPhotoTask owner;
    public final String tag;
    public final PendingTask task;

    public MeasurementPhotoFailureListener(DownloadPhotoTask owner, String tag, PendingTask task) {
        this.owner = owner;
        this.tag = tag;
        this.task = task;
    }

    @Override
    public final void onFailure(Exception exception) {
        String downloaderTag = DownloadPhotoTask.TAG;
        AppLogger.logErrorWithException(downloaderTag, tag + " - onFailure()", exception);
        AppLogger.logErrorWithException(downloaderTag, "doDownloadMeasurementPhoto:onFailure", exception);
        int result = StorageErrorParser.parseErrorCode(exception);
        // The task's stored status is updated before the owner is notified, and both receive the
        // same parsed code.
        owner.updateStatus(task, result, true);
        owner.notifyResult(result);
    }
}
