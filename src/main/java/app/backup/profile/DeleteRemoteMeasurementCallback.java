/*
 * Gathers the outcomes of a batch of remote measurement deletes and reports to the caller once the
 * last one completes. Every instance in a batch is built with the same total and the same
 * completed and succeeded counters. The batch counts as successful only when every delete returned
 * TRUE.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteRemoteMeasurementCallback implements Callback {
    public final String name;
    public final int total;
    public final AtomicInteger completed;
    public final AtomicInteger succeeded;
    public final Callback callback;

    public DeleteRemoteMeasurementCallback(String name, int total, AtomicInteger completed, AtomicInteger succeeded,
                                           Callback callback) {
        this.name = name;
        this.total = total;
        this.completed = completed;
        this.succeeded = succeeded;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        String name = this.name;
        int total = this.total;
        AtomicInteger completed = this.completed;
        AtomicInteger succeeded = this.succeeded;
        Callback callback = this.callback;
        Boolean deleted = (Boolean) result;
        String tag = RepositoryImpl.TAG;
        // The remaining count is read before this completion is added, so it still includes the
        // current task; with total 5 and 2 already completed, it logs 3.
        String message = name + "delete remote measurement completed with " + (deleted.booleanValue() ? "SUCCESS" :
                "ERROR") + " - tasks to complete: " + (total - completed.get());
        AppLogger.logDebug(tag, message);
        if (deleted) {
            succeeded.incrementAndGet();
        }

        // Only the call whose increment reaches total goes on to report, so the caller hears back
        // once. succeeded is updated first so this last outcome is counted; results TRUE, FALSE,
        // TRUE with total 3 give succeeded 2 and report false.
        if (completed.incrementAndGet() == total) {
            boolean allSucceeded = total == succeeded.get();
            if (allSucceeded) {
                app.util.StringHelper.logJoinTwo(name, "delete ALL remote measurement completed successfully", tag);
            } else {
                message = name + "delete ALL remote measurement completed with error: succeeded: " + succeeded.get() + ", tot: " + total;
                if (AppLogger.crashlyticsEnabled) {
                    app.util.StringHelper.recordCrashAndPrompt(message, AppLogger.crashlytics, tag);
                }
            }

            if (callback != null) {
                callback.onComplete(allSucceeded);
            }
        }
    }
}
