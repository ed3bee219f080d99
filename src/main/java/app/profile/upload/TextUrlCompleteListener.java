/*
 * Receives the resolved source for a URI photo upload. A null source ends the task with code 5,
 * through a status update with true and then a result notification. Otherwise uploadUriPhoto
 * starts for the task.
 */
package app.profile.upload;

import app.core.Callback;
import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class TextUrlCompleteListener implements Callback<String> {
    public final UriPhotoUploader owner;
    public final PendingTask task;

    public TextUrlCompleteListener(final UriPhotoUploader owner, final PendingTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onComplete(String src) {
        if (src == null) {
            owner.updateStatus(task, 5, true);
            owner.notifyResult(5);
        } else {
            // An exception thrown here is only logged, so no result is notified for that task.
            try {
                owner.uploadUriPhoto(src, task);
            } catch (Exception e) {
                AppLogger.logThrowable(UriPhotoUploader.TAG, e);
            }
        }
    }
}
