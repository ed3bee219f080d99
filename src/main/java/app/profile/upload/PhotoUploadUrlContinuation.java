/*
 * Chains a photo upload to a download-URL request. When the upload task succeeded, it logs the
 * upload name and returns the reference's getDownloadUrl task, so the next stage in the chain
 * receives that URL. Otherwise it rethrows the upload's exception, which fails the chain.
 */
package app.profile.upload;

import android.net.Uri;

import app.log.AppLogger;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public final class PhotoUploadUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    public final String uploadName;
    public final StorageReference reference;

    public PhotoUploadUrlContinuation(final String uploadName, final StorageReference reference) {
        this.uploadName = uploadName;
        this.reference = reference;
    }

    @Override
    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        return onProfilePhotoUploadSuccess(uploadName, reference, task);
    }

    private Task<Uri> onProfilePhotoUploadSuccess(final String uploadName, final StorageReference reference,
                                                  final Task<UploadTask.TaskSnapshot> task) throws Exception {
        if (task.isSuccessful()) {
            AppLogger.logDebug(UriPhotoUploader.TAG, uploadName + ": upload success");
            return reference.getDownloadUrl();
        } else {
            // A failed task that carries no exception gets a RuntimeException instead, so the
            // chain still fails rather than continuing.
            throw (task.getException() != null) ? task.getException() : new RuntimeException("task without exception");
        }

    }
}
