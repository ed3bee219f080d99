/*
 * Reports a successful URI photo upload once its download URL arrives. It logs the URL and passes
 * code 0 to UriPhotoUploader, updating the task status with true as the third argument before
 * notifying the result.
 */
package app.profile.upload;

import android.net.Uri;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class TextDownloadUriSuccessListener implements OnSuccessListener<Uri> {
    public final UriPhotoUploader owner;
    public final String text;
    public final PendingTask task;

    public TextDownloadUriSuccessListener(final UriPhotoUploader owner, final String text, final PendingTask task) {
        this.owner = owner;
        this.text = text;
        this.task = task;
    }

    @Override
    public void onSuccess(Uri uri) {
        AppLogger.logDebug(UriPhotoUploader.TAG, text + ": getDownloadUri success :" + uri);
        owner.updateStatus(task, 0, true);
        owner.notifyResult(0);
    }
}
