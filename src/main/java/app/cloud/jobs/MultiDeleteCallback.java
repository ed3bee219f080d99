/*
 * Joins the outcomes of several parallel deletions into one result. Every instance in a batch
 * shares the same success flag and counter, and each report folds its result into them. The report
 * that brings the count to total fires the outer callback once.
 */
package app.cloud.jobs;

import app.core.Callback;
import app.core.FormatUtils;

import app.log.AppLogger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiDeleteCallback implements Callback {
    public final AtomicBoolean success;
    public final AtomicInteger completedCount;
    public final int profileId;
    public final int total;
    public final Callback callback;

    public MultiDeleteCallback(AtomicBoolean success, AtomicInteger completedCount, int profileId, int total, Callback callback) {
        this.success = success;
        this.completedCount = completedCount;
        this.profileId = profileId;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        Boolean partialSuccess = (Boolean) result;
        // The flag only ever moves from true to false, so one failed part makes the whole batch
        // fail.
        if (this.success.get() && !partialSuccess) {
            this.success.set(false);
        }
        // Example: with total 3 and results true, false, true, the counts run 1, 2, 3. The flag
        // drops at 2, and at 3 the callback receives false.
        final int completed = completedCount.incrementAndGet();
        AppLogger.logDebug(StorageUtils.TAG,
                "deleteFromUri() "
                        + "profileId: " + profileId + " "
                        + "onComplete() "
                        + "success: " + partialSuccess + ", " + FormatUtils.formatFraction(completed, total));
        // incrementAndGet hands each caller a distinct count, so only one report sees completed
        // equal to total.
        if (completed == total) {
            AppLogger.logInfo(StorageUtils.TAG, "deleteFromUri() profileId: " + profileId
                    + ", totResult: " + success.get() + " [ end ]");
            if (this.callback != null) {
                this.callback.onComplete(success.get());
            }
        }
    }
}
