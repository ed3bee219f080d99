/*
 * Receives the resolved source string for a profile photo download. A null source ends the task
 * with code 5, while a non-null source starts downloadProfilePhoto for that task.
 */
package app.profile.upload;

import app.core.Callback;
import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class ProfileUrlCompleteListener implements Callback<String> {
    public final ProfilePhotoDownloader owner;
    public final PendingTask task;

    public ProfileUrlCompleteListener(final ProfilePhotoDownloader owner, final PendingTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onComplete(String src) {
        if (src == null) {
            owner.updateStatus(task, 5, false);
            owner.notifyResult(5);
        } else {
            try {
                owner.downloadProfilePhoto(src, task);
            } catch (Exception e) {
                AppLogger.logThrowable(ProfilePhotoDownloader.TAG, e);
            }
        }
    }
}
