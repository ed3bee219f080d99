/*
 * Continues a finished upload into a download-URL request. A failed upload task is rethrown so the
 * chain fails. A successful one is logged under ProfilePhotoUploader's tag before the reference's
 * getDownloadUrl task is returned for the next stage.
 */
package app.profile.upload;

import android.net.Uri;

import app.log.AppLogger;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public final class TextUploadUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    public final String uploadName;
    public final StorageReference reference;

    public TextUploadUrlContinuation(final String uploadName, final StorageReference reference) {
        this.uploadName = uploadName;
        this.reference = reference;
    }

    @Override
    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        // Forward any exceptions
        if (!task.isSuccessful()) {
            // A failed task without an exception still fails the chain through a RuntimeException.
            throw task.getException() != null ? task.getException() : new RuntimeException("task without exception");
        }

        AppLogger.logDebug(ProfilePhotoUploader.TAG, uploadName + ": upload success");

        // Request the public download URL
        return reference.getDownloadUrl();
    }
}
