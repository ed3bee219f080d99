/*
 * Feeds each profile sync outcome into a countdown shared with the other profile syncs. The
 * Boolean result, the shared pending counter and the failure flag go to the repository. A
 * SyncResultCallback bound to the same repository handles the end of the countdown.
 */
package app.sync;

import app.core.Callback;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProfileSyncChecker implements Callback {
    public final SyncManager repository;
    public final String tag;
    public final AtomicInteger pendingCount;
    public final AtomicBoolean failed;

    public ProfileSyncChecker(SyncManager repository, String tag, AtomicInteger pendingCount, AtomicBoolean failed) {
        this.repository = repository;
        this.tag = tag;
        this.pendingCount = pendingCount;
        this.failed = failed;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager repository = this.repository;
        String tag = this.tag;
        AtomicInteger pendingCount = this.pendingCount;
        AtomicBoolean failed = this.failed;
        Boolean result = (Boolean) param1;
        // The tag serves as the countdown label, and the Boolean passes through as received, which
        // may be null.
        repository.updateTaskCountDown2(result, tag, pendingCount, failed, new SyncResultCallback(repository));
    }
}
