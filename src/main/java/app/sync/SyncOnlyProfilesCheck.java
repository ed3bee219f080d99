/*
 * Feeds one step's boolean result into a shared countdown through updateTaskCountDown2, labelled
 * with the profile id. The final callback is wrapped in a LogEndCallback built with this
 * instance's label.
 */
package app.sync;

import app.core.Callback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SyncOnlyProfilesCheck implements Callback {

    private final SyncManager syncService;
    private final String profileId;
    private final AtomicInteger countDown;
    private final AtomicBoolean hasFailed;
    private final String label;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // The result must be a non-null Boolean, and countDown and hasFailed are the same
        // instances shared by every step counted against them.
        this.syncService.updateTaskCountDown2((Boolean) result, this.profileId, this.countDown, this.hasFailed,
                new LogEndCallback(this.label, this.callback));
    }

    SyncOnlyProfilesCheck(final SyncManager syncService, final String profileId, final AtomicInteger countDown, final AtomicBoolean hasFailed, final String label, final Callback callback) {
        this.syncService = syncService;
        this.profileId = profileId;
        this.countDown = countDown;
        this.hasFailed = hasFailed;
        this.label = label;
        this.callback = callback;
    }
}
