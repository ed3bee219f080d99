/*
 * Completion callback that feeds each Result2's success flag into SyncManager's countdown under
 * the label "syncOnlyProfilesCountDown". It passes along the pending counter and the changed flag
 * it was built with, plus a LoggingCallback that wraps the final callback.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.Callback;
import app.core.Result2;

public final class SyncCountDownCallback implements Callback {
    public final SyncManager syncManager;
    public final AtomicInteger pendingCount;
    public final AtomicBoolean changed;
    public final String logPrefix;
    public final Callback callback;

    public SyncCountDownCallback(SyncManager syncManager, AtomicInteger pendingCount, AtomicBoolean changed, String logPrefix, Callback callback) {
        this.syncManager = syncManager;
        this.pendingCount = pendingCount;
        this.changed = changed;
        this.logPrefix = logPrefix;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        Result2 result2 = (Result2) obj;
        // The Result2 must not be null, since its success field is read directly; a new
        // LoggingCallback is created on each call.
        syncManager.updateTaskCountDown2(result2.success, "syncOnlyProfilesCountDown", pendingCount, changed, new LoggingCallback(logPrefix, callback));
    }
}
