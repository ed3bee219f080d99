/*
 * Handles a failed profile photo download for ProfilePhotoDownloader. It logs the failure twice,
 * once under the downloaded file's name and once under a fixed label. It then converts the
 * exception to an error code and hands that code to the owner's status update and result
 * notification, in that order.
 */
package app.profile.upload;

import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

import java.io.File;

public final class PhotoDownloadFailureListener implements OnFailureListener {
    public final ProfilePhotoDownloader owner;
    public final File file;
    public final PendingTask task;

    public PhotoDownloadFailureListener(final ProfilePhotoDownloader owner, final File file, final PendingTask task) {
        this.owner = owner;
        this.file = file;
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        String tag = ProfilePhotoDownloader.TAG;
        AppLogger.logErrorWithException(tag, file.getName() + " - onFailure()", e);
        AppLogger.logErrorWithException(tag, "doDownloadProfilePhoto: onFailure", e);
        int errorCode = StorageErrorParser.parseErrorCode(e);
        owner.updateStatus(task, errorCode, false);
        owner.notifyResult(errorCode);
    }
}
