/*
 * Reacts to a cancelled measurement-photo delete by storing the task as cancelled and telling the
 * owner's caller it did not succeed.
 */
package app.profile.upload;

import android.util.Log;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnCanceledListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class DeleteMeasurementCancelListener implements OnCanceledListener {
    public final DeleteMeasurementPhotoTask owner;
    public final String label;
    public final PendingTask task;

    public DeleteMeasurementCancelListener(DeleteMeasurementPhotoTask owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onCanceled() {
        AppLogger.logAtLevel(Log.DEBUG, DeleteMeasurementPhotoTask.TAG, label + ":onCanceled");
        // Status 1 increments the cancelled counter and stores the task; the true flag matters
        // only for finished statuses, so it has no effect here.
        owner.updateStatus(task, 1, true);
        owner.notifyResult(1);
    }
}
