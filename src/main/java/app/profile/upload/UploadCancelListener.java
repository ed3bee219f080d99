/*
 * Reacts to a cancelled profile-photo upload by storing the task as cancelled and reporting false
 * to the caller.
 */
package app.profile.upload;

import android.util.Log;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnCanceledListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class UploadCancelListener implements OnCanceledListener {
    public final ProfilePhotoUploader owner;
    public final String label;
    public final PendingTask task;

    public UploadCancelListener(ProfilePhotoUploader owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onCanceled() {
        AppLogger.logAtLevel(Log.DEBUG, ProfilePhotoUploader.TAG, label + ":onCanceled");
        // Status 1 raises the cancelled counter; the false flag skips any photo-sync update.
        owner.updateStatus(task, 1, false);
        owner.notifyResult(1);
    }
}
