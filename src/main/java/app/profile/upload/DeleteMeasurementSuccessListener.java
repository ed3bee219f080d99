/*
 * Records a finished measurement-photo delete: the task is removed, handed to the photo-sync
 * update, and the caller receives true.
 */
package app.profile.upload;

import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.PendingTask;
import app.util.StringHelper;

public final class DeleteMeasurementSuccessListener implements OnSuccessListener<Void> {
    public final DeleteMeasurementPhotoTask owner;
    public final String label;
    public final PendingTask task;

    public DeleteMeasurementSuccessListener(DeleteMeasurementPhotoTask owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        StringHelper.logConcatTwo(label, ": success", DeleteMeasurementPhotoTask.TAG);
        // Status 0 deletes the pending task, and the true flag sends it to
        // UpdatePhotoSyncActionTask.
        owner.updateStatus(task, 0, true);
        owner.notifyResult(0);
    }
}
