/*
 * Joins each profile sync result into a shared countdown. It passes the success flag, the shared
 * pending counter and failure flag, and a LogEndResultCallback for the final step to the
 * repository. The countdown label is fixed, while the caller's tag is used only for the end log.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class OnlyProfilesSyncHandler implements Callback {
    public final SyncManager repository;
    public final AtomicInteger pendingCount;
    public final AtomicBoolean anyFailed;
    public final String tag;
    public final Callback callback;

    public OnlyProfilesSyncHandler(SyncManager repository, AtomicInteger pendingCount, AtomicBoolean anyFailed, String tag, Callback callback) {
        this.repository = repository;
        this.pendingCount = pendingCount;
        this.anyFailed = anyFailed;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager repository = this.repository;
        AtomicInteger pendingCount = this.pendingCount;
        AtomicBoolean anyFailed = this.anyFailed;
        String tag = this.tag;
        Callback endCallback = this.callback;
        // Only the success field of the Result2 is used, and the result must not be null.
        Result2 res = (Result2) param1;
        // The counter and flag are shared by every handler of the same sync run. The repository
        // decides when the count is finished and then calls the end callback.
        repository.updateTaskCountDown2(res.success, "syncOnlyProfilesCountDown", pendingCount, anyFailed, new LogEndResultCallback(tag, endCallback));
    }
}
