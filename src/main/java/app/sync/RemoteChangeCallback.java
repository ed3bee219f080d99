/*
 * Passes a task's Boolean outcome to syncManager.updateTaskCountDown2, together with the log
 * prefix, task counter and change flag it was built with, and a LogEndCallback3 that carries the
 * end tag and the final callback.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.Callback;

public final class RemoteChangeCallback implements Callback {
    public final SyncManager syncManager;
    public final String logPrefix;
    public final AtomicInteger taskCount;
    public final AtomicBoolean changed;
    public final String endTag;
    public final Callback callback;

    public RemoteChangeCallback(SyncManager syncManager, String logPrefix, AtomicInteger taskCount, AtomicBoolean changed, String endTag, Callback callback) {
        this.syncManager = syncManager;
        this.logPrefix = logPrefix;
        this.taskCount = taskCount;
        this.changed = changed;
        this.endTag = endTag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        SyncManager syncManager = this.syncManager;
        String logPrefix = this.logPrefix;
        AtomicInteger taskCount = this.taskCount;
        AtomicBoolean changed = this.changed;
        String endTag = this.endTag;
        Callback callback = this.callback;
        Boolean success = (Boolean) result;
        // The counter and flag are passed on as the same objects, so whatever updateTaskCountDown2
        // does to them is seen by every other holder of those references.
        syncManager.updateTaskCountDown2(success, logPrefix, taskCount, changed, new LogEndCallback3(endTag, callback));
    }
}
