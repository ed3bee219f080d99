/*
 * Logs upload progress for a pending photo task under UriPhotoUploader's tag and changes no state.
 * Each line shows the task's URI string with bytes transferred over total bytes, such as
 * 2048/8192.
 */
package app.profile.upload;

import app.log.AppLogger;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class PhotoUploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final PendingTask task;

    public PhotoUploadProgressListener(final PendingTask task) {
        this.task = task;
    }


    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        onUploadProgress(task, taskSnapshot);
    }

    /**
     * The task parameter shadows the field, but onProgress passes that same field.
     */
    private void onUploadProgress(final PendingTask task, final UploadTask.TaskSnapshot taskSnapshot) {
        AppLogger.logDebug(UriPhotoUploader.TAG, "uploading photo " + task.getUriStr() + ": " + taskSnapshot.getBytesTransferred() + "/" + taskSnapshot.getTotalByteCount());
    }
}
