/*
 * Completes a profile photo upload once its download URL arrives. It logs the URL, then reports
 * success as code 0 to the owning uploader, updating the task status before notifying the result.
 */
package app.profile.upload;

import android.net.Uri;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class DownloadUriSuccessListener implements OnSuccessListener<Uri> {
    public final ProfilePhotoUploader owner;
    public final String text;
    public final PendingTask task;

    public DownloadUriSuccessListener(final ProfilePhotoUploader owner, final String text, final PendingTask task) {
        this.owner = owner;
        this.text = text;
        this.task = task;
    }

    @Override
    public void onSuccess(Uri uri) {
        AppLogger.logDebug(ProfilePhotoUploader.TAG, text + ": getDownloadUri success :" + uri);
        // Code 0 marks success, while the failure listeners pass a parsed error code in this slot.
        owner.updateStatus(task, 0, false);
        owner.notifyResult(0);
    }
}
