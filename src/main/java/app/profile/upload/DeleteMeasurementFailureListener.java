/*
 * Maps a failed measurement-photo delete to a task status, treating the parsed code 3 as a
 * finished delete instead of an error.
 */
package app.profile.upload;

import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.valvino.bodydiary.datasource.model.PendingTask;
import app.util.StringHelper;

public final class DeleteMeasurementFailureListener implements OnFailureListener {
    public final DeleteMeasurementPhotoTask owner;
    public final String label;
    public final PendingTask task;

    public DeleteMeasurementFailureListener(DeleteMeasurementPhotoTask owner, String label, PendingTask task) {
        this.owner = owner;
        this.label = label;
        this.task = task;
    }

    @Override
    public final void onFailure(Exception e) {
        // The Storage exception is reduced to an int code that becomes the stored status and the
        // reported result.
        int errorCause = StorageErrorParser.parseErrorCode(e);
        if (errorCause == 3) {
            //the file was not found on remote, so the delete counts as done
            StringHelper.logConcatTwo(label, ": onFailure -> success, because the file we wanted to delete was not found on remote",
                    DeleteMeasurementPhotoTask.TAG);
            // Status 0 deletes the pending task and, because the flag is true, also passes it with
            // status 0 to UpdatePhotoSyncActionTask.
            owner.updateStatus(task, 0, true);
            owner.notifyResult(0);
        } else {
            AppLogger.logErrorWithException(DeleteMeasurementPhotoTask.TAG, label + ":onFailure", e);
            // Any other code is stored as is: 1 raises the cancelled count and other values raise
            // the error count, while 4 would delete the task and report true.
            owner.updateStatus(task, errorCause, true);
            owner.notifyResult(errorCause);
        }
    }
}
