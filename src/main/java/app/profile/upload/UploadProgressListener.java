/*
 * Logs upload progress for a profile photo and leaves the task status unchanged.
 */
package app.profile.upload;

import app.log.AppLogger;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final PendingTask task;

    public UploadProgressListener(PendingTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Logs bytes sent so far over the total, for example "512/2048", after the task's URI
        // string.
        AppLogger.logDebug(ProfilePhotoUploader.TAG, "uploading photo " + task.getUriStr() + ": " + taskSnapshot.getBytesTransferred() + "/" + taskSnapshot.getTotalByteCount());
    }
}
