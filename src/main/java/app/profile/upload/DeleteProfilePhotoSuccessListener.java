/*
 * Records a finished profile-photo delete by removing the pending task and reporting true to the
 * caller.
 */
package app.profile.upload;

import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.PendingTask;
import app.util.StringHelper;

public final class DeleteProfilePhotoSuccessListener implements OnSuccessListener<Void> {
    public final DeleteProfilePhotoTask owner;
    public final String label;
    public final PendingTask task;

    public DeleteProfilePhotoSuccessListener(DeleteProfilePhotoTask owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        StringHelper.logConcatTwo(label, ": success", DeleteProfilePhotoTask.TAG);
        // Status 0 deletes the task; the false flag skips the photo-sync update.
        owner.updateStatus(task, 0, false);
        owner.notifyResult(0);
    }
}
