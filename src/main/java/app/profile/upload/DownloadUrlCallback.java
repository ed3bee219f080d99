/*
 * Receives a token and either starts the profile-photo upload with it or ends the task with status
 * 5.
 */
package app.profile.upload;

import app.core.Callback;
import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class DownloadUrlCallback implements Callback<String> {
    public final ProfilePhotoUploader owner;
    public final PendingTask task;

    public DownloadUrlCallback(ProfilePhotoUploader owner, PendingTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onComplete(String token) {
        // A null token stores status 5, which raises the error count, and the caller gets false.
        if (token == null) {
            owner.updateStatus(task, 5, false);
            owner.notifyResult(5);
        } else {
            // An exception thrown here is logged and ends the task with status 5 and a failed result.
            try {
                // Passes the token and task on to the owner's upload.
                owner.uploadProfilePhoto(token, task);
            } catch (Exception e) {
                AppLogger.logThrowable(ProfilePhotoUploader.TAG, e);
                owner.updateStatus(task, 5, false);
                owner.notifyResult(5);
            }
        }
    }
}
