/*
 * Feeds a step's boolean result into the shared countdown through updateTaskCountDown2. It uses
 * the fixed label syncOnlyProfilesCountDown instead of a profile id and passes the final callback
 * through unwrapped.
 */
package app.sync;

import app.core.Callback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SyncOnlyProfilesStep implements Callback {

    private final SyncManager syncService;
    private final AtomicInteger countDown;
    private final AtomicBoolean hasFailed;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // Every instance holding the same countDown and hasFailed adds its result to the same
        // count; the result must be a non-null Boolean.
        this.syncService.updateTaskCountDown2((Boolean) result, "syncOnlyProfilesCountDown", this.countDown, this.hasFailed, this.callback);
    }

    SyncOnlyProfilesStep(final SyncManager syncService, final AtomicInteger countDown, final AtomicBoolean hasFailed, final Callback callback) {
        this.syncService = syncService;
        this.countDown = countDown;
        this.hasFailed = hasFailed;
        this.callback = callback;
    }
}
