/*
 * Handles a failed download-URL lookup after a profile photo upload. It logs the exception under
 * the uploader's tag and turns it into an error code with StorageErrorParser. It then passes that
 * code to the owning uploader, first as a status update and then as the result notification.
 */
package app.profile.upload;

import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class DownloadUriFailureListener implements OnFailureListener {
    public final ProfilePhotoUploader owner;
    public final String text;
    public final PendingTask task;

    public DownloadUriFailureListener(final ProfilePhotoUploader owner, final String text, final PendingTask task) {
        this.owner = owner;
        this.text = text;
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.logErrorWithException(ProfilePhotoUploader.TAG, text + ":onFailure", e);
        int errorCode = StorageErrorParser.parseErrorCode(e);
        // False is the third argument here, while the listeners tied to UriPhotoUploader pass true
        // in this slot.
        owner.updateStatus(task, errorCode, false);
        owner.notifyResult(errorCode);
    }
}
