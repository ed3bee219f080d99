/*
 * Logs whether writing a deleted-measurement record succeeded, then always continues the chain by
 * calling the callback with null.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.StringHelper;

public final class DeletedMeasurementRecordHandler implements OnCompleteListener {
    public final String tag;
    public final Callback callback;

    public DeletedMeasurementRecordHandler(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        String logVar = this.tag;
        Callback callback = this.callback;
        String str = "recordDeletedMeasurementDoc ";
        // Only the log text depends on the outcome. A failed write still lets the next step run.
        String logSuccess = task.isSuccessful() ? " SUCCESS" : " FAILED";
        AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderTwo(str, logVar).append(logSuccess).toString());
        // There is no null check here, so a callback must always be supplied.
        callback.onComplete(null);
    }
}
