/*
 * Counts completions of a batch of measurement deletes that share one pair of counters, logs each
 * outcome, and calls the downstream callback with true once the completed count reaches the total.
 * A failed delete is logged with its exception but still counts toward completion, so a failure
 * does not stall the batch.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementDeleteCallback implements OnCompleteListener {
    /**
     * Shared by every delete callback in one batch; incrementAndGet gives each completion its own
     * position, so only the completion that brings the count up to the total releases the
     * callback.
     */
    private final AtomicInteger completedCount;
    private final AtomicInteger totalCount;
    private final String docId;
    private final String measurementLabel;
    private final Callback callback;

    @Override
    public void onComplete(final Task task) {
        final String tag = SyncManager.logTag;

        final int internalCount = this.completedCount.incrementAndGet();

        AppLogger.logDebug(tag, "onComplete deleting measurement (" + internalCount + "/" + this.totalCount.get() + ")" + " docId " + this.docId +
                ", result: " + task.isSuccessful());

        if (!task.isSuccessful()) {
            AppLogger.logErrorWithException(tag, new StringBuilder(this.measurementLabel).append(" -> ERROR").toString(), task.getException());

            //if it is the last Task to completed, release the callback
            if (internalCount == this.totalCount.get()) {
                // The batch reports true even when this last delete failed, so individual errors
                // are not reflected in the downstream result.
                this.callback.onComplete(true);
            }

            return;
        }

        AppLogger.logDebug(tag, this.measurementLabel + " -> OK");

        //if it is the last
        if (internalCount == this.totalCount.get()) {
            this.callback.onComplete(true);
        }
    }

    MeasurementDeleteCallback(final AtomicInteger completedCount, final AtomicInteger totalCount, final String docId,
                              final String measurementLabel, final Callback callback) {
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.docId = docId;
        this.measurementLabel = measurementLabel;
        this.callback = callback;
    }
}
