/*
 * Handles a failed step in a URI photo upload for UriPhotoUploader. The exception is logged and
 * mapped to an error code by StorageErrorParser. That code goes to the owner's status update, with
 * true as the third argument, and then to its result notification.
 */
package app.profile.upload;

import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class TextUploadFailureListener implements OnFailureListener {
    public final UriPhotoUploader owner;
    public final String text;
    public final PendingTask task;

    public TextUploadFailureListener(final UriPhotoUploader owner, final String text, final PendingTask task) {
        this.owner = owner;
        this.text = text;
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.logErrorWithException(UriPhotoUploader.TAG, text + ":onFailure", e);
        int errorCode = StorageErrorParser.parseErrorCode(e);
        owner.updateStatus(task, errorCode, true);
        owner.notifyResult(errorCode);
    }
}
