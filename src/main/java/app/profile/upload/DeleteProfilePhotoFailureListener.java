/*
 * Maps a failed profile-photo delete to a stored task status and the caller's result.
 */
package app.profile.upload;

import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class DeleteProfilePhotoFailureListener implements OnFailureListener {
    public final DeleteProfilePhotoTask owner;
    public final String label;
    public final PendingTask task;

    public DeleteProfilePhotoFailureListener(DeleteProfilePhotoTask owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onFailure(Exception e) {
        AppLogger.logErrorWithException(DeleteProfilePhotoTask.TAG, label + ":onFailure", e);
        // Unlike the measurement-photo failure listener, no code is turned into success here, so
        // every parsed code is stored as is.
        int errorCause = StorageErrorParser.parseErrorCode(e);
        owner.updateStatus(task, errorCause, false);
        owner.notifyResult(errorCause);
    }
}
