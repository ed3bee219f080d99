/*
 * Reacts to a cancelled profile-photo delete by storing the task as cancelled and reporting a
 * failed result to the caller.
 */
package app.profile.upload;

import android.util.Log;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnCanceledListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class DeleteProfilePhotoCancelListener implements OnCanceledListener {
    public final DeleteProfilePhotoTask owner;
    public final String label;
    public final PendingTask task;

    public DeleteProfilePhotoCancelListener(DeleteProfilePhotoTask owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onCanceled() {
        AppLogger.logAtLevel(Log.DEBUG, DeleteProfilePhotoTask.TAG, label + ":onCanceled");
        // Status 1 raises the cancelled counter and keeps the task stored for another attempt.
        owner.updateStatus(task, 1, false);
        owner.notifyResult(1);
    }
}
